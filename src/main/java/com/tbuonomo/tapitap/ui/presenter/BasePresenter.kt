/*
 * Holds a presenter's view, which must be assigned before first use.
 */
package com.tbuonomo.tapitap.ui.presenter

import com.tbuonomo.tapitap.ui.view.BaseView

abstract class BasePresenter<T : BaseView> {

    lateinit var view: T

}
