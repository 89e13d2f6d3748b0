package com.zenvafen.musicconverter.filepicker

import droidninja.filepicker.FilePickerBuilder

/**
 * Offers every music format of MusicType in the picker.
 */
fun FilePickerBuilder.addMusicTypes(): FilePickerBuilder =
    MusicType.values().fold(this) { builder, type -> type.addToBuilder(builder) }
