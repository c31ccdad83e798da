package com.tellalio.android.argus.main_menu

/**
 * Marks a screen that hosts the main view pager, so events can tell they came from the main
 * screen.
 */
interface MainViewPagerContainer
