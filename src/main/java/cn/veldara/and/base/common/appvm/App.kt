package cn.veldara.and.base.common.appvm

import android.app.Application

/**
 * Application base of the base layer: FApp builds on it.
 */
abstract class App : Application()
