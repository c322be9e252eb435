/*
 * Shows a salary breakdown for one TaxBean: the rounded gross pay, the personal social insurance
 * and provident fund amounts, income tax, total personal outgoings, take-home pay, the employer's
 * total, and each entered contribution rate. Callers hand the bean to Companion.actionStart, which
 * keeps it in the static taxBean field and in the Intent. initData reads it back and fills every
 * TextView in one pass. Rates are percentages summed as doubles and scaled by values CalTaxTools
 * returns for the income and city, while gross pay, tax and take-home pay go through BigDecimal.
 * taxAwards applies a bracket table to the taxable amount that initData derives.
 */
package com.wx.scan.fingertip.ui.tax;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wx.scan.fingertip.R;
import com.wx.scan.fingertip.bean.TaxBean;
import com.wx.scan.fingertip.ui.base.ZsBaseActivityZJ;
import com.wx.scan.fingertip.util.ZJStatusBarUtilKJ;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class TaxSalaryResultActivity extends ZsBaseActivityZJ {
    /**
     * Holds the input between actionStart and initData. The bean travels in this static field and
     * in the Intent extra "taxBean", from which initData takes it when the process was killed and
     * the field is null. A second actionStart replaces the bean any earlier screen was using.
     */
    public static TaxBean taxBean;
    /**
     * Callers start this screen with Companion.actionStart(activity, bean), not with their own
     * Intent.
     */
    public static final Companion Companion = new Companion();

    /**
     * Returns tax on a taxable amount as the bracket's rate times the amount, minus that bracket's
     * fixed deduction, without rounding; the caller rounds for display. Bounds are compared
     * through doubleValue, and a bound itself falls in the lower bracket, so 36000 gives 1080 at
     * 3%. Example: 50000 gives 50000 × 0.1 − 2520 = 2480. The deductions make adjacent brackets
     * meet: at 144000, 0.1 minus 2520 and 0.2 minus 16920 both give 11880, so tax does not jump at
     * a bound.
     */
    private final BigDecimal taxAwards(BigDecimal income) {
        if (income.doubleValue() <= 36000) {
            return income.multiply(new BigDecimal("0.03"));
        }
        if (36000 < income.doubleValue() && income.doubleValue() <= 144000) {
            return income.multiply(new BigDecimal("0.1")).subtract(new BigDecimal("2520"));
        }
        if (144000 < income.doubleValue() && income.doubleValue() <= 300000) {
            return income.multiply(new BigDecimal("0.2")).subtract(new BigDecimal("16920"));
        }
        if (300000 < income.doubleValue() && income.doubleValue() <= 420000) {
            return income.multiply(new BigDecimal("0.25")).subtract(new BigDecimal("31920"));
        }
        if (420000 < income.doubleValue() && income.doubleValue() <= 660000) {
            return income.multiply(new BigDecimal("0.3")).subtract(new BigDecimal("52920"));
        }
        if (660000 < income.doubleValue() && income.doubleValue() <= 960000) {
            return income.multiply(new BigDecimal("0.35")).subtract(new BigDecimal("85920"));
        }
        if (income.doubleValue() > 960000) {
            return income.multiply(new BigDecimal("0.45")).subtract(new BigDecimal("181920"));
        }
        return BigDecimal.ZERO;
    }

    @Override
    public void initData() {
        // Reads the bean from the Intent only when the static field is null. If neither holds a
        // bean, the getPreTaxIncome call below throws NullPointerException.
        if (taxBean == null) {
            taxBean = (TaxBean) getIntent().getSerializableExtra("taxBean");
        }
        // preTaxIncome must be numeric text, because new BigDecimal throws NumberFormatException
        // on anything else.
        String preTaxIncome = taxBean.getPreTaxIncome();
        // Rounded half up, so 1234.565 shows as 1234.57. This
        // two-place value is the one the tax and take-home sums use.
        BigDecimal bigDecimal = new BigDecimal(preTaxIncome).setScale(2, RoundingMode.HALF_UP);
        TextView preTaxIncomeView = findViewById(R.id.tv_preTaxIncome);
        preTaxIncomeView.setText(bigDecimal.toString());
        // Personal social insurance rate: the sum of the items that are filled in, otherwise 0
        double d = 0.0d;
        CharSequence personalPension = taxBean.getPersonalPension();
        // Only text that is not empty is parsed, and parseDouble still throws on non-numeric text.
        if (!TextUtils.isEmpty(personalPension)) {
            d = Double.parseDouble(taxBean.getPersonalPension());
        }
        CharSequence personalTreatment = taxBean.getPersonalTreatment();
        if (!TextUtils.isEmpty(personalTreatment)) {
            d += Double.parseDouble(taxBean.getPersonalTreatment());
        }
        CharSequence personalUnemployment = taxBean.getPersonalUnemployment();
        if (!TextUtils.isEmpty(personalUnemployment)) {
            d += Double.parseDouble(taxBean.getPersonalUnemployment());
        }
        CharSequence personalInjury = taxBean.getPersonalInjury();
        if (!TextUtils.isEmpty(personalInjury)) {
            d += Double.parseDouble(taxBean.getPersonalInjury());
        }
        CharSequence personalFertility = taxBean.getPersonalFertility();
        if (!TextUtils.isEmpty(personalFertility)) {
            d += Double.parseDouble(taxBean.getPersonalFertility());
        }
        // Turns the summed percentages into a fraction. For example, rates 8, 2 and 0.5 sum to
        // 10.5 and give 0.105.
        double d2 = d * 0.01d;
        CharSequence preTaxIncome2 = taxBean.getPreTaxIncome();
        // The income is parsed again as a double, apart from the rounded BigDecimal, so
        // CalTaxTools gets the unrounded figure.
        double parseDouble = !TextUtils.isEmpty(preTaxIncome2) ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
        // The personal social insurance amount is the fraction times the value getFiveInsurance
        // returns for this income and city. It is 0 when all five rates are blank.
        double fiveInsurance = d2 * CalTaxTools.getFiveInsurance(parseDouble, taxBean.getCity());
        TextView totalPersonalSocialSecurityView = findViewById(R.id.tv_total_personal_social_security);
        // %.2f rounds half up and uses the default locale's decimal separator, unlike the
        // BigDecimal fields, which are shown with toString.
        totalPersonalSocialSecurityView.setText(String.format("%.2f", fiveInsurance));
        double d3 = 0.0d;
        CharSequence personalProvidentFund = taxBean.getPersonalProvidentFund();
        if (!TextUtils.isEmpty(personalProvidentFund)) {
            d3 = Double.parseDouble(taxBean.getPersonalProvidentFund());
        }
        // A rate of 12 becomes 0.12. The fund amount is that fraction times getProvidentFund for
        // the same income and city, or 0 when the field is blank.
        double d4 = d3 * 0.01d;
        CharSequence preTaxIncome3 = taxBean.getPreTaxIncome();
        double parseDouble2 = !TextUtils.isEmpty(preTaxIncome3) ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
        double providentFund = d4 * CalTaxTools.getProvidentFund(parseDouble2, taxBean.getCity());
        TextView totalPersonalProvidentFundView = findViewById(R.id.tv_total_personal_provident_fund);
        totalPersonalProvidentFundView.setText(String.format("%.2f", providentFund));
        // new BigDecimal(double) keeps the double's exact binary value, so these operands can
        // carry many decimal places. Results are rounded to two places only when shown.
        BigDecimal bigDecimal2 = new BigDecimal(fiveInsurance);
        BigDecimal bigDecimal3 = new BigDecimal(providentFund);
        // specialItem must be numeric text, because new BigDecimal throws NumberFormatException
        // otherwise. It has no blank check like the rate fields.
        BigDecimal bigDecimal4 = new BigDecimal(taxBean.getSpecialItem());
        // The taxable amount is the rounded gross minus social insurance, provident fund, special
        // item and a fixed 5000. Example: 20000 − 2000 − 1200 − 1000 − 5000 = 10800, which
        // taxAwards puts in the 3% bracket for 324.00.
        BigDecimal subtract = bigDecimal.subtract(bigDecimal2).subtract(bigDecimal3).subtract(bigDecimal4).subtract(new BigDecimal("5000"));
        // A zero or negative taxable amount yields no tax. Without this check, a negative value
        // would reach taxAwards' first branch and produce a negative tax.
        BigDecimal bigDecimal5 = subtract.doubleValue() <= 0.0d ? BigDecimal.ZERO : taxAwards(subtract);
        TextView incomeTaxView = findViewById(R.id.tv_incomeTax);
        incomeTaxView.setText(bigDecimal5.setScale(2, RoundingMode.HALF_UP).toString());
        // Total personal outgoings are social insurance, provident fund and tax. The special item
        // is not part of it; it only reduces the taxable amount.
        BigDecimal add = bigDecimal2.add(bigDecimal3).add(bigDecimal5);
        TextView personalAmountView = findViewById(R.id.tv_personal_amount);
        personalAmountView.setText(add.setScale(2, RoundingMode.HALF_UP).toString());
        // Take-home pay is the rounded gross minus that total. With the example above, 20000 −
        // (2000 + 1200 + 324) = 16476.00.
        BigDecimal subtract2 = bigDecimal.subtract(add);
        TextView handSalaryView = findViewById(R.id.tv_hand_salary);
        handSalaryView.setText(subtract2.setScale(2, RoundingMode.HALF_UP).toString());
        // Unit social insurance rate: the sum of the items that are filled in, otherwise 0
        double d5 = 0.0d;
        CharSequence unitPension = taxBean.getUnitPension();
        if (!TextUtils.isEmpty(unitPension)) {
            d5 = Double.parseDouble(taxBean.getUnitPension());
        }
        CharSequence unitTreatment = taxBean.getUnitTreatment();
        if (!TextUtils.isEmpty(unitTreatment)) {
            d5 += Double.parseDouble(taxBean.getUnitTreatment());
        }
        CharSequence unitUnemployment = taxBean.getUnitUnemployment();
        if (!TextUtils.isEmpty(unitUnemployment)) {
            d5 += Double.parseDouble(taxBean.getUnitUnemployment());
        }
        CharSequence unitInjury = taxBean.getUnitInjury();
        if (!TextUtils.isEmpty(unitInjury)) {
            d5 += Double.parseDouble(taxBean.getUnitInjury());
        }
        CharSequence unitFertility = taxBean.getUnitFertility();
        if (!TextUtils.isEmpty(unitFertility)) {
            d5 += Double.parseDouble(taxBean.getUnitFertility());
        }
        // Employer rates become a fraction the same way and scale the same getFiveInsurance value,
        // using the income parsed into parseDouble3.
        double d6 = d5 * 0.01d;
        CharSequence preTaxIncome4 = taxBean.getPreTaxIncome();
        double parseDouble3 = !TextUtils.isEmpty(preTaxIncome4) ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
        double fiveInsurance2 = d6 * CalTaxTools.getFiveInsurance(parseDouble3, taxBean.getCity());
        // A non-blank unitProvidentFund is a percentage of the provident-fund base, as the personal one.
        CharSequence unitProvidentFund = taxBean.getUnitProvidentFund();
        double parseDouble4;
        if (!TextUtils.isEmpty(unitProvidentFund)) {
            // Reuses parseDouble3 as the income for getProvidentFund.
            parseDouble4 = Double.parseDouble(taxBean.getUnitProvidentFund()) * 0.01d * CalTaxTools.getProvidentFund(parseDouble3, taxBean.getCity());
        } else {
            CharSequence preTaxIncome5 = taxBean.getPreTaxIncome();
            double parseDouble5 = !TextUtils.isEmpty(preTaxIncome5) ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            // With a blank rate, the product is 0 for any finite value from getProvidentFund, so
            // the employer fund adds nothing.
            parseDouble4 = CalTaxTools.getProvidentFund(parseDouble5, taxBean.getCity()) * 0.0d;
        }
        // The employer total is social insurance plus provident fund. It feeds neither the tax nor
        // the take-home figure.
        double unitAmount = fiveInsurance2 + parseDouble4;
        TextView unitAmountView = findViewById(R.id.tv_unit_amount);
        unitAmountView.setText(String.format("%.2f", unitAmount));
        // Each item shows the entered rate, otherwise 0
        TextView personalPensionView = findViewById(R.id.tv_personal_pension);
        CharSequence personalPension2 = taxBean.getPersonalPension();
        double parseDouble6;
        // These rows show the entered percentage, not an amount: an entry of 8 appears as 8.00.
        // The else branch still parses the income and calls CalTaxTools, but multiplying by 0.0
        // leaves 0.00 for any finite result.
        if (!TextUtils.isEmpty(personalPension2)) {
            parseDouble6 = Double.parseDouble(taxBean.getPersonalPension());
        } else {
            CharSequence preTaxIncome6 = taxBean.getPreTaxIncome();
            double parseDouble7 = !TextUtils.isEmpty(preTaxIncome6) ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble6 = CalTaxTools.getFiveInsurance(parseDouble7, taxBean.getCity()) * 0.0d;
        }
        personalPensionView.setText(String.format("%.2f", parseDouble6));
        // The same pattern repeats for each personal and unit item below. Only the getter and the
        // view id change, and the provident fund rows call getProvidentFund instead of
        // getFiveInsurance.
        TextView unitPensionView = findViewById(R.id.tv_unit_pension);
        CharSequence unitPension2 = taxBean.getUnitPension();
        double parseDouble8;
        if (!TextUtils.isEmpty(unitPension2)) {
            parseDouble8 = Double.parseDouble(taxBean.getUnitPension());
        } else {
            CharSequence preTaxIncome7 = taxBean.getPreTaxIncome();
            double parseDouble9 = !TextUtils.isEmpty(preTaxIncome7) ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble8 = CalTaxTools.getFiveInsurance(parseDouble9, taxBean.getCity()) * 0.0d;
        }
        unitPensionView.setText(String.format("%.2f", parseDouble8));
        TextView personalTreatmentView = findViewById(R.id.tv_personal_treatment);
        CharSequence personalTreatment2 = taxBean.getPersonalTreatment();
        double parseDouble10;
        if (!TextUtils.isEmpty(personalTreatment2)) {
            parseDouble10 = Double.parseDouble(taxBean.getPersonalTreatment());
        } else {
            CharSequence preTaxIncome8 = taxBean.getPreTaxIncome();
            double parseDouble11 = !TextUtils.isEmpty(preTaxIncome8) ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble10 = CalTaxTools.getFiveInsurance(parseDouble11, taxBean.getCity()) * 0.0d;
        }
        personalTreatmentView.setText(String.format("%.2f", parseDouble10));
        TextView unitTreatmentView = findViewById(R.id.tv_unit_treatment);
        CharSequence unitTreatment2 = taxBean.getUnitTreatment();
        double parseDouble12;
        if (!TextUtils.isEmpty(unitTreatment2)) {
            parseDouble12 = Double.parseDouble(taxBean.getUnitTreatment());
        } else {
            CharSequence preTaxIncome9 = taxBean.getPreTaxIncome();
            double parseDouble13 = !TextUtils.isEmpty(preTaxIncome9) ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble12 = CalTaxTools.getFiveInsurance(parseDouble13, taxBean.getCity()) * 0.0d;
        }
        unitTreatmentView.setText(String.format("%.2f", parseDouble12));
        TextView personalUnemploymentView = findViewById(R.id.tv_personal_unemployment);
        CharSequence personalUnemployment2 = taxBean.getPersonalUnemployment();
        double parseDouble14;
        if (!TextUtils.isEmpty(personalUnemployment2)) {
            parseDouble14 = Double.parseDouble(taxBean.getPersonalUnemployment());
        } else {
            CharSequence preTaxIncome10 = taxBean.getPreTaxIncome();
            double parseDouble15 = !TextUtils.isEmpty(preTaxIncome10) ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble14 = CalTaxTools.getFiveInsurance(parseDouble15, taxBean.getCity()) * 0.0d;
        }
        personalUnemploymentView.setText(String.format("%.2f", parseDouble14));
        TextView unitUnemploymentView = findViewById(R.id.tv_unit_unemployment);
        CharSequence unitUnemployment2 = taxBean.getUnitUnemployment();
        double parseDouble16;
        if (!TextUtils.isEmpty(unitUnemployment2)) {
            parseDouble16 = Double.parseDouble(taxBean.getUnitUnemployment());
        } else {
            CharSequence preTaxIncome11 = taxBean.getPreTaxIncome();
            double parseDouble17 = !TextUtils.isEmpty(preTaxIncome11) ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble16 = CalTaxTools.getFiveInsurance(parseDouble17, taxBean.getCity()) * 0.0d;
        }
        unitUnemploymentView.setText(String.format("%.2f", parseDouble16));
        TextView personalInjuryView = findViewById(R.id.tv_personal_injury);
        CharSequence personalInjury2 = taxBean.getPersonalInjury();
        double parseDouble18;
        if (!TextUtils.isEmpty(personalInjury2)) {
            parseDouble18 = Double.parseDouble(taxBean.getPersonalInjury());
        } else {
            CharSequence preTaxIncome12 = taxBean.getPreTaxIncome();
            double parseDouble19 = !TextUtils.isEmpty(preTaxIncome12) ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble18 = CalTaxTools.getFiveInsurance(parseDouble19, taxBean.getCity()) * 0.0d;
        }
        personalInjuryView.setText(String.format("%.2f", parseDouble18));
        TextView unitInjuryView = findViewById(R.id.tv_unit_injury);
        CharSequence unitInjury2 = taxBean.getUnitInjury();
        double parseDouble20;
        if (!TextUtils.isEmpty(unitInjury2)) {
            parseDouble20 = Double.parseDouble(taxBean.getUnitInjury());
        } else {
            CharSequence preTaxIncome13 = taxBean.getPreTaxIncome();
            double parseDouble21 = !TextUtils.isEmpty(preTaxIncome13) ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble20 = CalTaxTools.getFiveInsurance(parseDouble21, taxBean.getCity()) * 0.0d;
        }
        unitInjuryView.setText(String.format("%.2f", parseDouble20));
        TextView personalFertilityView = findViewById(R.id.tv_personal_fertility);
        CharSequence personalFertility2 = taxBean.getPersonalFertility();
        double parseDouble22;
        if (!TextUtils.isEmpty(personalFertility2)) {
            parseDouble22 = Double.parseDouble(taxBean.getPersonalFertility());
        } else {
            CharSequence preTaxIncome14 = taxBean.getPreTaxIncome();
            double parseDouble23 = !TextUtils.isEmpty(preTaxIncome14) ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble22 = CalTaxTools.getFiveInsurance(parseDouble23, taxBean.getCity()) * 0.0d;
        }
        personalFertilityView.setText(String.format("%.2f", parseDouble22));
        TextView unitFertilityView = findViewById(R.id.tv_unit_fertility);
        CharSequence unitFertility2 = taxBean.getUnitFertility();
        double parseDouble24;
        if (!TextUtils.isEmpty(unitFertility2)) {
            parseDouble24 = Double.parseDouble(taxBean.getUnitFertility());
        } else {
            CharSequence preTaxIncome15 = taxBean.getPreTaxIncome();
            double parseDouble25 = !TextUtils.isEmpty(preTaxIncome15) ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble24 = CalTaxTools.getFiveInsurance(parseDouble25, taxBean.getCity()) * 0.0d;
        }
        unitFertilityView.setText(String.format("%.2f", parseDouble24));
        // In the provident fund rows, the fallback scales getProvidentFund by zero. The shown
        // value is still the entered rate or 0.00.
        TextView personalProvidentFundView = findViewById(R.id.tv_personal_provident_fund);
        CharSequence personalProvidentFund2 = taxBean.getPersonalProvidentFund();
        double parseDouble26;
        if (!TextUtils.isEmpty(personalProvidentFund2)) {
            parseDouble26 = Double.parseDouble(taxBean.getPersonalProvidentFund());
        } else {
            CharSequence preTaxIncome16 = taxBean.getPreTaxIncome();
            double parseDouble27 = !TextUtils.isEmpty(preTaxIncome16) ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble26 = CalTaxTools.getProvidentFund(parseDouble27, taxBean.getCity()) * 0.0d;
        }
        personalProvidentFundView.setText(String.format("%.2f", parseDouble26));
        TextView unitProvidentFundView = findViewById(R.id.tv_unit_provident_fund);
        CharSequence unitProvidentFund2 = taxBean.getUnitProvidentFund();
        double parseDouble28;
        if (!TextUtils.isEmpty(unitProvidentFund2)) {
            parseDouble28 = Double.parseDouble(taxBean.getUnitProvidentFund());
        } else {
            CharSequence preTaxIncome17 = taxBean.getPreTaxIncome();
            double parseDouble29 = !TextUtils.isEmpty(preTaxIncome17) ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble28 = CalTaxTools.getProvidentFund(parseDouble29, taxBean.getCity()) * 0.0d;
        }
        // The unit provident fund row shows the raw rate. The amount derived from it only enters
        // unitAmount.
        unitProvidentFundView.setText(String.format("%.2f", parseDouble28));
    }

    @Override
    public int setLayoutId() {
        // Every view that initView and initData look up by id has to exist in this layout.
        return R.layout.activity_tax_salary_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Passes the top bar to ZJStatusBarUtilKJ.setPaddingSmart and turns on its darkMode for
        // this activity, before the title and back button are set.
        RelativeLayout relativeLayout = findViewById(R.id.rl_top);
        ZJStatusBarUtilKJ.INSTANCE.setPaddingSmart(this, relativeLayout);
        ZJStatusBarUtilKJ.INSTANCE.darkMode(this, true);
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText("工资计算结果");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Back closes only this screen. The static taxBean stays set after finish.
                TaxSalaryResultActivity.this.finish();
            }
        });
    }

    /**
     * Holds actionStart as an instance method, reached through the static Companion field.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the bean, then starts the activity with the bean as an extra too, so that a
         * recreated screen still has it after the static field is gone.
         */
        public final void actionStart(Activity activity, TaxBean taxBean) {
            // The extra key has to match the "taxBean" key that initData reads with
            // getSerializableExtra.
            TaxSalaryResultActivity.taxBean = taxBean;
            activity.startActivity(new Intent(activity, TaxSalaryResultActivity.class).putExtra("taxBean", taxBean));
        }
    }
}
