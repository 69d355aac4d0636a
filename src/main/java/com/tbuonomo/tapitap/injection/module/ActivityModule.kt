package com.tbuonomo.tapitap.injection.module

import android.app.Activity

/**
 * Holds the activity it was built for. This class provides nothing else.
 */
class ActivityModule(val baseActivity: Activity)
