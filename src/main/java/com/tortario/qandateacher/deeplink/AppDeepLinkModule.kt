package com.tortario.qandateacher.deeplink

import com.airbnb.deeplinkdispatch.DeepLinkModule

/** Collects every @DeepLink of the app into the generated AppDeepLinkModuleLoader. */
@DeepLinkModule
class AppDeepLinkModule
