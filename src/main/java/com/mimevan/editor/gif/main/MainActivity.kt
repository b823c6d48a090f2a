/*
 * Builds the main screen from MainBinding and gives the editor buttons one shared listener. The
 * record button, the two menu items and the back press get their own handlers, and ad setup
 * starts. Two coroutines then run in lifecycleScope: one collects from the view model, and the
 * other queries purchases before posting the toolbar icon. Each resume asks MainDialogManager
 * whether to show its dialog.
 */
package com.mimevan.editor.gif.main

import android.graphics.drawable.ScaleDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.billing.BillingManager
import app.common.BaseActivity
import app.common.IconHolder
import app.cutter.ui.DeferredValue
import app.databinding.MainBinding
import app.dispatch2.DispatchRunnable
import app.main.actions.ExitBackCallback
import app.main.actions.MainActivityProvider
import app.main.actions.MainMenuItemClickListener
import app.main.actions.MainViewClickListener
import app.main.actions.MainViewModel
import app.main.actions.RateCallback
import app.main.actions.flowCollectContinuation
import app.main.actions.queryPurchasesContinuation
import app.rate.MainDialogManager
import app.resources.ResourceHelper
import com.library.ad.AdUtil
import com.mimevan.editor.gif.R
import kotlinx.coroutines.launch
import obbemex.MainClickAction
import obbemex.UiTask
import kotlin.jvm.internal.Ref

/**
 * The launcher screen: the GIF, video and images buttons, the record button, the toolbar menu
 * (output, settings) and the remove-ads icon.
 */
class MainActivity : BaseActivity() {

    /**
     * This is a plain Lazy rather than a delegate, so the binding is built on the first read of
     * value, in onCreate.
     */
    val binding: Lazy<MainBinding> = lazy { DeferredValue(this, 11).invoke() as MainBinding }

    val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        { MainActivityProvider(this, 1).invoke() as ViewModelStore },
        { MainActivityProvider(this, 0).invoke() as ViewModelProvider.Factory },
        { MainActivityProvider(this, 2).invoke() as CreationExtras },
    )

    fun viewModelFactory(): ViewModelProvider.Factory = defaultViewModelProviderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val main = binding.value
        setContentView(main.root)
        // One listener serves all three editor buttons; MainClickAction gets the clicked view to
        // tell them apart.
        val openEditor = View.OnClickListener { MainClickAction(it, this, 1).invoke() }
        main.editImage.setOnClickListener(openEditor)
        main.editVideo.setOnClickListener(openEditor)
        main.editLines.setOnClickListener(openEditor)
        main.record.setOnClickListener(MainViewClickListener(this, 0))
        main.toolbar.inflateMenu(R.menu.main)
        main.toolbar.menu.findItem(R.id.action_output).setOnMenuItemClickListener(MainMenuItemClickListener(this, 0))
        main.toolbar.menu.findItem(R.id.action_settings).setOnMenuItemClickListener(MainMenuItemClickListener(this, 1))
        // A fresh mutable int holder goes to the callback and is kept between back presses.
        onBackPressedDispatcher.addCallback(this, ExitBackCallback(0, Ref.IntRef(), this))
        AdUtil.initHost(this)
        AdUtil.gdpr(this)
        // The billing guide is for a launch by the user, not for a file shared in (OuterActivity).
        if (intent.getBooleanExtra("key_is_user_launch", true)) main.toolbar.post(UiTask(this, 2))
        // This is posted so it runs after the toolbar has laid out its menu; if the item's view is
        // not found, nothing happens.
        main.toolbar.post { main.toolbar.findViewById<View>(R.id.action_output)?.let { DeferredValue(it, 12).invoke() } }
        lifecycleScope.launch { flowCollectContinuation(viewModel) }
        lifecycleScope.launch {
            queryPurchasesContinuation()
            // Once the purchases are known, the toolbar gets the VIP icon or the pulsing remove-ads icon.
            val icon = IconHolder(ScaleDrawable(ResourceHelper.getDrawable(R.drawable.ic_remove_ads), Gravity.CENTER, 0f, 0f))
            // BillingManager.isVip is read when the runnable is built, after the purchase query
            // has returned.
            main.toolbar.post(DispatchRunnable(main.toolbar, icon, MainViewClickListener(this@MainActivity, 1), BillingManager.isVip, 9))
        }
    }

    /**
     * Returning false keeps the activity's options menu from showing; the toolbar holds the menu
     * instead.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean = false

    /** Back here after a save, the rate guide shows (MainDialogManager decides). */
    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one after onCreate.
        MainDialogManager.shouldCheckShow(this, RateCallback { })
    }
}
