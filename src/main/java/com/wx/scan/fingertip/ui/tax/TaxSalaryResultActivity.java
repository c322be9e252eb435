package com.wx.scan.fingertip.ui.tax;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wx.scan.fingertip.R;
import com.wx.scan.fingertip.bean.TaxBean;
import com.wx.scan.fingertip.ui.base.ZsBaseActivityZJ;
import com.wx.scan.fingertip.util.ZJStatusBarUtilKJ;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Shows the salary result for the TaxBean handed over through Companion.actionStart. Every figure
 * is computed once in initData from that bean, with nothing recomputed later.
 */
public final class TaxSalaryResultActivity extends ZsBaseActivityZJ {
    /**
     * Holds the input between actionStart and initData. The bean travels in this static field and
     * in the Intent extra "taxBean", from which initData takes it when the process was killed and
     * the field is null. A second actionStart replaces the bean any earlier screen was using.
     */
    public static TaxBean taxBean;
    public static final Companion Companion = new Companion();

    /**
     * Static accessor for taxBean. It returns whatever actionStart stored last, which can be null.
     */
    public static final TaxBean access$getTaxBean$cp() {
        return taxBean;
    }

    /**
     * Progressive tax: amount times the bracket rate, minus that bracket's quick deduction,
     * returned unrounded. Adjacent brackets meet at their limits, e.g. 36000 × 0.03 = 1080 = 36000
     * × 0.1 − 2520, and 144000 × 0.1 − 2520 = 11880 = 144000 × 0.2 − 16920. For 50000: 50000 × 0.1
     * − 2520 = 2480.
     */
    private final BigDecimal taxAwards(BigDecimal income) {
        // Brackets are compared through doubleValue, so the test works on a double copy while the
        // arithmetic keeps BigDecimal precision.
        if (income.doubleValue() <= 36000) {
            BigDecimal multiply = income.multiply(new BigDecimal("0.03"));
            return multiply;
        }
        if (36000 < income.doubleValue() && income.doubleValue() <= 144000) {
            BigDecimal subtract = income.multiply(new BigDecimal("0.1")).subtract(new BigDecimal("2520"));
            return subtract;
        }
        if (144000 < income.doubleValue() && income.doubleValue() <= 300000) {
            BigDecimal subtract2 = income.multiply(new BigDecimal("0.2")).subtract(new BigDecimal("16920"));
            return subtract2;
        }
        if (300000 < income.doubleValue() && income.doubleValue() <= 420000) {
            BigDecimal subtract3 = income.multiply(new BigDecimal("0.25")).subtract(new BigDecimal("31920"));
            return subtract3;
        }
        if (420000 < income.doubleValue() && income.doubleValue() <= 660000) {
            BigDecimal subtract4 = income.multiply(new BigDecimal("0.3")).subtract(new BigDecimal("52920"));
            return subtract4;
        }
        if (660000 < income.doubleValue() && income.doubleValue() <= 960000) {
            BigDecimal subtract5 = income.multiply(new BigDecimal("0.35")).subtract(new BigDecimal("85920"));
            return subtract5;
        }
        if (income.doubleValue() > 960000) {
            BigDecimal subtract6 = income.multiply(new BigDecimal("0.45")).subtract(new BigDecimal("181920"));
            return subtract6;
        }
        // Reached only when the amount falls in none of the ranges tested above.
        BigDecimal bigDecimal = BigDecimal.ZERO;
        return bigDecimal;
    }

    @Override
    public void initData() {
        if (taxBean == null) {
            taxBean = (TaxBean) getIntent().getSerializableExtra("taxBean");
        }
        // Precondition: the income must be a numeric string here, because the BigDecimal
        // constructor throws on null or non-numeric text.
        String preTaxIncome = taxBean.getPreTaxIncome();
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so 1234.565 shows as 1234.57. This
        // two-place value is the one the tax and take-home sums use.
        BigDecimal bigDecimal = new BigDecimal(preTaxIncome).setScale(2, 4);
        TextView textView = (TextView) findViewById(R.id.tv_preTaxIncome);
        textView.setText(bigDecimal.toString());
        // Personal social insurance rate: the sum of the items that are filled in, otherwise 0
        double d = 0.0d;
        CharSequence personalPension = taxBean.getPersonalPension();
        // The "? 1 : 0) == 0" form reads as "not null and not empty". Only then is the text
        // parsed, and parseDouble still throws on non-numeric text.
        if ((personalPension == null || personalPension.length() == 0 ? 1 : 0) == 0) {
            d = Double.parseDouble(taxBean.getPersonalPension());
        }
        CharSequence personalTreatment = taxBean.getPersonalTreatment();
        if ((personalTreatment == null || personalTreatment.length() == 0 ? 1 : 0) == 0) {
            d += Double.parseDouble(taxBean.getPersonalTreatment());
        }
        CharSequence personalUnemployment = taxBean.getPersonalUnemployment();
        if ((personalUnemployment == null || personalUnemployment.length() == 0 ? 1 : 0) == 0) {
            d += Double.parseDouble(taxBean.getPersonalUnemployment());
        }
        CharSequence personalInjury = taxBean.getPersonalInjury();
        if ((personalInjury == null || personalInjury.length() == 0 ? 1 : 0) == 0) {
            d += Double.parseDouble(taxBean.getPersonalInjury());
        }
        CharSequence personalFertility = taxBean.getPersonalFertility();
        if ((personalFertility == null || personalFertility.length() == 0 ? 1 : 0) == 0) {
            d += Double.parseDouble(taxBean.getPersonalFertility());
        }
        // Rates are entered as percentages, so 8 becomes 0.08.
        double d2 = d * 0.01d;
        CharSequence preTaxIncome2 = taxBean.getPreTaxIncome();
        // A blank income counts as 0 for the base lookups. The same guard is repeated before each
        // CalTaxTools call below.
        double parseDouble = (preTaxIncome2 == null || preTaxIncome2.length() == 0 ? 1 : 0) == 0 ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
        // The personal social insurance amount is the rate times the base that
        // CalTaxTools.getFiveInsurance returns for this income and city.
        double fiveInsurance = d2 * CalTaxTools.getFiveInsurance(parseDouble, taxBean.getCity());
        TextView textView2 = (TextView) findViewById(R.id.tv_total_personal_social_security);
        // %.2f follows the default locale, so the decimal separator shown depends on the device.
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(fiveInsurance)}, 1));
        textView2.setText(String.valueOf(format));
        double d3 = 0.0d;
        CharSequence personalProvidentFund = taxBean.getPersonalProvidentFund();
        if ((personalProvidentFund == null || personalProvidentFund.length() == 0 ? 1 : 0) == 0) {
            d3 = Double.parseDouble(taxBean.getPersonalProvidentFund());
        }
        // Same percent-to-fraction step for the provident fund, e.g. 12 becomes 0.12.
        double d4 = d3 * 0.01d;
        CharSequence preTaxIncome3 = taxBean.getPreTaxIncome();
        double parseDouble2 = (preTaxIncome3 == null || preTaxIncome3.length() == 0 ? 1 : 0) == 0 ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
        double providentFund = d4 * CalTaxTools.getProvidentFund(parseDouble2, taxBean.getCity());
        TextView textView3 = (TextView) findViewById(R.id.tv_total_personal_provident_fund);
        String format2 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(providentFund)}, 1));
        textView3.setText(String.valueOf(format2));
        // new BigDecimal(double) keeps the exact binary value of the double. Results are rounded
        // only when set on the views.
        BigDecimal bigDecimal2 = new BigDecimal(fiveInsurance);
        BigDecimal bigDecimal3 = new BigDecimal(providentFund);
        // The special item must be non-null numeric text; a blank value throws here.
        BigDecimal bigDecimal4 = new BigDecimal(taxBean.getSpecialItem());
        // Taxable amount = income − social insurance − provident fund − special item − 5000. For
        // example, 20000 − 2000 − 1000 − 1000 − 5000 = 11000, and taxAwards(11000) = 330.
        BigDecimal subtract = bigDecimal.subtract(bigDecimal2).subtract(bigDecimal3).subtract(bigDecimal4).subtract(new BigDecimal("5000"));
        // A zero or negative taxable amount means no tax, so taxAwards never gets a value at or
        // below 0.
        BigDecimal bigDecimal5 = subtract.doubleValue() <= 0.0d ? BigDecimal.ZERO : taxAwards(subtract);
        TextView textView4 = (TextView) findViewById(R.id.tv_incomeTax);
        textView4.setText(bigDecimal5.setScale(2, 4).toString());
        // Personal total = social insurance + provident fund + tax, e.g. 2000 + 1000 + 330 = 3330.
        BigDecimal add = bigDecimal2.add(bigDecimal3).add(bigDecimal5);
        TextView textView5 = (TextView) findViewById(R.id.tv_personal_amount);
        textView5.setText(add.setScale(2, 4).toString());
        // Take-home pay = rounded income − personal total, e.g. 20000 − 3330 = 16670.
        BigDecimal subtract2 = bigDecimal.subtract(add);
        TextView textView6 = (TextView) findViewById(R.id.tv_hand_salary);
        textView6.setText(subtract2.setScale(2, 4).toString());
        // Unit social insurance rate: the sum of the items that are filled in, otherwise 0
        double d5 = 0.0d;
        CharSequence unitPension = taxBean.getUnitPension();
        if ((unitPension == null || unitPension.length() == 0 ? 1 : 0) == 0) {
            d5 = Double.parseDouble(taxBean.getUnitPension());
        }
        CharSequence unitTreatment = taxBean.getUnitTreatment();
        if ((unitTreatment == null || unitTreatment.length() == 0 ? 1 : 0) == 0) {
            d5 += Double.parseDouble(taxBean.getUnitTreatment());
        }
        CharSequence unitUnemployment = taxBean.getUnitUnemployment();
        if ((unitUnemployment == null || unitUnemployment.length() == 0 ? 1 : 0) == 0) {
            d5 += Double.parseDouble(taxBean.getUnitUnemployment());
        }
        CharSequence unitInjury = taxBean.getUnitInjury();
        if ((unitInjury == null || unitInjury.length() == 0 ? 1 : 0) == 0) {
            d5 += Double.parseDouble(taxBean.getUnitInjury());
        }
        CharSequence unitFertility = taxBean.getUnitFertility();
        if ((unitFertility == null || unitFertility.length() == 0 ? 1 : 0) == 0) {
            d5 += Double.parseDouble(taxBean.getUnitFertility());
        }
        // The unit rate is also a percentage, applied to the same base from getFiveInsurance.
        double d6 = d5 * 0.01d;
        CharSequence preTaxIncome4 = taxBean.getPreTaxIncome();
        double parseDouble3 = (preTaxIncome4 == null || preTaxIncome4.length() == 0 ? 1 : 0) == 0 ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
        double fiveInsurance2 = d6 * CalTaxTools.getFiveInsurance(parseDouble3, taxBean.getCity());
        // A non-blank unitProvidentFund is a percentage of the provident-fund base, as the personal one.
        CharSequence unitProvidentFund = taxBean.getUnitProvidentFund();
        double parseDouble4;
        if ((unitProvidentFund == null || unitProvidentFund.length() == 0 ? 1 : 0) == 0) {
            parseDouble4 = Double.parseDouble(taxBean.getUnitProvidentFund()) * 0.01d * CalTaxTools.getProvidentFund(parseDouble3, taxBean.getCity());
        } else {
            CharSequence preTaxIncome5 = taxBean.getPreTaxIncome();
            double parseDouble5 = (preTaxIncome5 == null || preTaxIncome5.length() == 0 ? 1 : 0) == 0 ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble4 = CalTaxTools.getProvidentFund(parseDouble5, taxBean.getCity()) * 0.0d;
        }
        // The unit total shown is the unit social insurance plus the provident-fund value from the
        // step above.
        double unitAmount = fiveInsurance2 + parseDouble4;
        TextView textView7 = (TextView) findViewById(R.id.tv_unit_amount);
        String format3 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(unitAmount)}, 1));
        textView7.setText(String.valueOf(format3));
        // Each item shows the entered rate, otherwise 0
        TextView textView8 = (TextView) findViewById(R.id.tv_personal_pension);
        // From here each row shows the figure that was entered, not an amount derived from a base.
        Object[] objArr = new Object[1];
        CharSequence personalPension2 = taxBean.getPersonalPension();
        double parseDouble6;
        if ((personalPension2 == null || personalPension2.length() == 0 ? 1 : 0) == 0) {
            parseDouble6 = Double.parseDouble(taxBean.getPersonalPension());
        } else {
            CharSequence preTaxIncome6 = taxBean.getPreTaxIncome();
            double parseDouble7 = (preTaxIncome6 == null || preTaxIncome6.length() == 0 ? 1 : 0) == 0 ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble6 = CalTaxTools.getFiveInsurance(parseDouble7, taxBean.getCity()) * 0.0d;
        }
        objArr[0] = Double.valueOf(parseDouble6);
        String format4 = String.format("%.2f", Arrays.copyOf(objArr, 1));
        textView8.setText(String.valueOf(format4));
        TextView textView9 = (TextView) findViewById(R.id.tv_unit_pension);
        Object[] objArr2 = new Object[1];
        CharSequence unitPension2 = taxBean.getUnitPension();
        double parseDouble8;
        if ((unitPension2 == null || unitPension2.length() == 0 ? 1 : 0) == 0) {
            parseDouble8 = Double.parseDouble(taxBean.getUnitPension());
        } else {
            CharSequence preTaxIncome7 = taxBean.getPreTaxIncome();
            double parseDouble9 = (preTaxIncome7 == null || preTaxIncome7.length() == 0 ? 1 : 0) == 0 ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble8 = CalTaxTools.getFiveInsurance(parseDouble9, taxBean.getCity()) * 0.0d;
        }
        objArr2[0] = Double.valueOf(parseDouble8);
        String format5 = String.format("%.2f", Arrays.copyOf(objArr2, 1));
        textView9.setText(String.valueOf(format5));
        TextView textView11 = (TextView) findViewById(R.id.tv_personal_treatment);
        Object[] objArr3 = new Object[1];
        CharSequence personalTreatment2 = taxBean.getPersonalTreatment();
        double parseDouble10;
        if ((personalTreatment2 == null || personalTreatment2.length() == 0 ? 1 : 0) == 0) {
            parseDouble10 = Double.parseDouble(taxBean.getPersonalTreatment());
        } else {
            CharSequence preTaxIncome8 = taxBean.getPreTaxIncome();
            double parseDouble11 = (preTaxIncome8 == null || preTaxIncome8.length() == 0 ? 1 : 0) == 0 ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble10 = CalTaxTools.getFiveInsurance(parseDouble11, taxBean.getCity()) * 0.0d;
        }
        objArr3[0] = Double.valueOf(parseDouble10);
        String format6 = String.format("%.2f", Arrays.copyOf(objArr3, 1));
        textView11.setText(String.valueOf(format6));
        TextView textView12 = (TextView) findViewById(R.id.tv_unit_treatment);
        Object[] objArr4 = new Object[1];
        CharSequence unitTreatment2 = taxBean.getUnitTreatment();
        double parseDouble12;
        if ((unitTreatment2 == null || unitTreatment2.length() == 0 ? 1 : 0) == 0) {
            parseDouble12 = Double.parseDouble(taxBean.getUnitTreatment());
        } else {
            CharSequence preTaxIncome9 = taxBean.getPreTaxIncome();
            double parseDouble13 = (preTaxIncome9 == null || preTaxIncome9.length() == 0 ? 1 : 0) == 0 ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble12 = CalTaxTools.getFiveInsurance(parseDouble13, taxBean.getCity()) * 0.0d;
        }
        objArr4[0] = Double.valueOf(parseDouble12);
        String format7 = String.format("%.2f", Arrays.copyOf(objArr4, 1));
        textView12.setText(String.valueOf(format7));
        TextView textView14 = (TextView) findViewById(R.id.tv_personal_unemployment);
        Object[] objArr5 = new Object[1];
        CharSequence personalUnemployment2 = taxBean.getPersonalUnemployment();
        double parseDouble14;
        if ((personalUnemployment2 == null || personalUnemployment2.length() == 0 ? 1 : 0) == 0) {
            parseDouble14 = Double.parseDouble(taxBean.getPersonalUnemployment());
        } else {
            CharSequence preTaxIncome10 = taxBean.getPreTaxIncome();
            double parseDouble15 = (preTaxIncome10 == null || preTaxIncome10.length() == 0 ? 1 : 0) == 0 ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble14 = CalTaxTools.getFiveInsurance(parseDouble15, taxBean.getCity()) * 0.0d;
        }
        objArr5[0] = Double.valueOf(parseDouble14);
        String format8 = String.format("%.2f", Arrays.copyOf(objArr5, 1));
        textView14.setText(String.valueOf(format8));
        TextView textView15 = (TextView) findViewById(R.id.tv_unit_unemployment);
        Object[] objArr6 = new Object[1];
        CharSequence unitUnemployment2 = taxBean.getUnitUnemployment();
        double parseDouble16;
        if ((unitUnemployment2 == null || unitUnemployment2.length() == 0 ? 1 : 0) == 0) {
            parseDouble16 = Double.parseDouble(taxBean.getUnitUnemployment());
        } else {
            CharSequence preTaxIncome11 = taxBean.getPreTaxIncome();
            double parseDouble17 = (preTaxIncome11 == null || preTaxIncome11.length() == 0 ? 1 : 0) == 0 ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble16 = CalTaxTools.getFiveInsurance(parseDouble17, taxBean.getCity()) * 0.0d;
        }
        objArr6[0] = Double.valueOf(parseDouble16);
        String format9 = String.format("%.2f", Arrays.copyOf(objArr6, 1));
        textView15.setText(String.valueOf(format9));
        TextView textView17 = (TextView) findViewById(R.id.tv_personal_injury);
        Object[] objArr7 = new Object[1];
        CharSequence personalInjury2 = taxBean.getPersonalInjury();
        double parseDouble18;
        if ((personalInjury2 == null || personalInjury2.length() == 0 ? 1 : 0) == 0) {
            parseDouble18 = Double.parseDouble(taxBean.getPersonalInjury());
        } else {
            CharSequence preTaxIncome12 = taxBean.getPreTaxIncome();
            double parseDouble19 = (preTaxIncome12 == null || preTaxIncome12.length() == 0 ? 1 : 0) == 0 ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble18 = CalTaxTools.getFiveInsurance(parseDouble19, taxBean.getCity()) * 0.0d;
        }
        objArr7[0] = Double.valueOf(parseDouble18);
        String format10 = String.format("%.2f", Arrays.copyOf(objArr7, 1));
        textView17.setText(String.valueOf(format10));
        TextView textView18 = (TextView) findViewById(R.id.tv_unit_injury);
        Object[] objArr8 = new Object[1];
        CharSequence unitInjury2 = taxBean.getUnitInjury();
        double parseDouble20;
        if ((unitInjury2 == null || unitInjury2.length() == 0 ? 1 : 0) == 0) {
            parseDouble20 = Double.parseDouble(taxBean.getUnitInjury());
        } else {
            CharSequence preTaxIncome13 = taxBean.getPreTaxIncome();
            double parseDouble21 = (preTaxIncome13 == null || preTaxIncome13.length() == 0 ? 1 : 0) == 0 ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble20 = CalTaxTools.getFiveInsurance(parseDouble21, taxBean.getCity()) * 0.0d;
        }
        objArr8[0] = Double.valueOf(parseDouble20);
        String format11 = String.format("%.2f", Arrays.copyOf(objArr8, 1));
        textView18.setText(String.valueOf(format11));
        TextView textView20 = (TextView) findViewById(R.id.tv_personal_fertility);
        Object[] objArr9 = new Object[1];
        CharSequence personalFertility2 = taxBean.getPersonalFertility();
        double parseDouble22;
        if ((personalFertility2 == null || personalFertility2.length() == 0 ? 1 : 0) == 0) {
            parseDouble22 = Double.parseDouble(taxBean.getPersonalFertility());
        } else {
            CharSequence preTaxIncome14 = taxBean.getPreTaxIncome();
            double parseDouble23 = (preTaxIncome14 == null || preTaxIncome14.length() == 0 ? 1 : 0) == 0 ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble22 = CalTaxTools.getFiveInsurance(parseDouble23, taxBean.getCity()) * 0.0d;
        }
        objArr9[0] = Double.valueOf(parseDouble22);
        String format12 = String.format("%.2f", Arrays.copyOf(objArr9, 1));
        textView20.setText(String.valueOf(format12));
        TextView textView21 = (TextView) findViewById(R.id.tv_unit_fertility);
        Object[] objArr10 = new Object[1];
        CharSequence unitFertility2 = taxBean.getUnitFertility();
        double parseDouble24;
        if ((unitFertility2 == null || unitFertility2.length() == 0 ? 1 : 0) == 0) {
            parseDouble24 = Double.parseDouble(taxBean.getUnitFertility());
        } else {
            CharSequence preTaxIncome15 = taxBean.getPreTaxIncome();
            double parseDouble25 = (preTaxIncome15 == null || preTaxIncome15.length() == 0 ? 1 : 0) == 0 ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble24 = CalTaxTools.getFiveInsurance(parseDouble25, taxBean.getCity()) * 0.0d;
        }
        objArr10[0] = Double.valueOf(parseDouble24);
        String format13 = String.format("%.2f", Arrays.copyOf(objArr10, 1));
        textView21.setText(String.valueOf(format13));
        // The provident-fund rows fall back through getProvidentFund rather than getFiveInsurance.
        TextView textView23 = (TextView) findViewById(R.id.tv_personal_provident_fund);
        Object[] objArr11 = new Object[1];
        CharSequence personalProvidentFund2 = taxBean.getPersonalProvidentFund();
        double parseDouble26;
        if ((personalProvidentFund2 == null || personalProvidentFund2.length() == 0 ? 1 : 0) == 0) {
            parseDouble26 = Double.parseDouble(taxBean.getPersonalProvidentFund());
        } else {
            CharSequence preTaxIncome16 = taxBean.getPreTaxIncome();
            double parseDouble27 = (preTaxIncome16 == null || preTaxIncome16.length() == 0 ? 1 : 0) == 0 ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble26 = CalTaxTools.getProvidentFund(parseDouble27, taxBean.getCity()) * 0.0d;
        }
        objArr11[0] = Double.valueOf(parseDouble26);
        String format14 = String.format("%.2f", Arrays.copyOf(objArr11, 1));
        textView23.setText(String.valueOf(format14));
        TextView textView24 = (TextView) findViewById(R.id.tv_unit_provident_fund);
        Object[] objArr12 = new Object[1];
        CharSequence unitProvidentFund2 = taxBean.getUnitProvidentFund();
        double parseDouble28;
        if ((unitProvidentFund2 == null || unitProvidentFund2.length() == 0 ? 1 : 0) == 0) {
            parseDouble28 = Double.parseDouble(taxBean.getUnitProvidentFund());
        } else {
            CharSequence preTaxIncome17 = taxBean.getPreTaxIncome();
            double parseDouble29 = (preTaxIncome17 == null || preTaxIncome17.length() == 0 ? 1 : 0) == 0 ? Double.parseDouble(taxBean.getPreTaxIncome()) : 0.0d;
            parseDouble28 = CalTaxTools.getProvidentFund(parseDouble29, taxBean.getCity()) * 0.0d;
        }
        objArr12[0] = Double.valueOf(parseDouble28);
        String format15 = String.format("%.2f", Arrays.copyOf(objArr12, 1));
        textView24.setText(String.valueOf(format15));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_tax_salary_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ZJStatusBarUtilKJ zJStatusBarUtilKJ = ZJStatusBarUtilKJ.INSTANCE;
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_top);
        // Runs before the title and back button are set up, on the top bar found by R.id.rl_top.
        zJStatusBarUtilKJ.setPaddingSmart(this, relativeLayout);
        ZJStatusBarUtilKJ.INSTANCE.darkMode(this, true);
        TextView textView = (TextView) findViewById(R.id.tv_title);
        // Title text, set here and not in the layout.
        textView.setText("工资计算结果");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Back only closes this screen. The static bean stays set after it finishes.
                TaxSalaryResultActivity.this.finish();
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the bean, then starts the activity with the bean as an extra too, so that a
         * recreated screen still has it after the static field is gone.
         */
        public final void actionStart(Activity activity, TaxBean taxBean) {
            TaxSalaryResultActivity.taxBean = taxBean;
            activity.startActivity(new Intent(activity, TaxSalaryResultActivity.class).putExtra("taxBean", taxBean));
        }
    }
}
