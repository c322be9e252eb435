/*
 * Declares the Koin graph: the data source and both repositories are singletons, and each view
 * model is a viewModel definition. Every get() resolves a constructor argument by type from these
 * definitions.
 */
package com.wx.scan.fingertip.app

import com.wx.scan.fingertip.repository.CameraRepositor
import com.wx.scan.fingertip.repository.MainRepositoryZJ
import com.wx.scan.fingertip.repository.datasource.RemoteDataSourceZJ
import com.wx.scan.fingertip.vm.CameraViewModelZJ
import com.wx.scan.fingertip.vm.MainViewModelSupZJ
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    single { RemoteDataSourceZJ() }
    single { MainRepositoryZJ(get()) }
    single { CameraRepositor(get()) }
    viewModel { MainViewModelSupZJ(get()) }
    viewModel { CameraViewModelZJ(get()) }
}
