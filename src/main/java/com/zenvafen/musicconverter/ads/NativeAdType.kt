package com.zenvafen.musicconverter.ads

/** Size of the native ad template a container shows. */
enum class NativeAdType { SMALL, MEDIUM, BANNER }
