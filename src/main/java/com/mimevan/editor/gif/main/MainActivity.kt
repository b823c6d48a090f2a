package com.mimevan.editor.gif.main

import android.os.Bundle
import android.view.Menu
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.common.BaseActivity
import app.databinding.MainBinding
import app.main.actions.MainActivityProvider
import app.main.actions.MainViewModel
import com.mimevan.editor.gif.R

/**
 * The launcher screen: the GIF, video and images buttons, the record button, the toolbar menu
 * (output, settings) and the remove-ads icon.
 */
class MainActivity : BaseActivity() {

    val binding: Lazy<MainBinding> = lazy { MainBinding.inflate(layoutInflater) }

    val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        { MainActivityProvider(this, 1).invoke() as ViewModelStore },
        { MainActivityProvider(this, 0).invoke() as ViewModelProvider.Factory },
        { MainActivityProvider(this, 2).invoke() as CreationExtras },
    )

    fun viewModelFactory(): ViewModelProvider.Factory = defaultViewModelProviderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)
        val toolbar = binding.value.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_remove_ads)
        toolbar.inflateMenu(R.menu.main)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean = false

    companion object {
        /** Request code of the system photo picker started from the main screen. */
        const val REQUEST_CODE = 100
    }
}
