/*
 * Marker type that HeadersFactoryImpl implements; it declares no members.
 */
package com.tellalio.android.argus.api

interface HeadersFactory
