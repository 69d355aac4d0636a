package com.tbuonomo.tapitap.ui.view

// Common type of the views handed to presenters
interface BaseView
