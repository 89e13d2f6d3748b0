/*
 * Lists the audio formats the file picker accepts, each with a display title, its extensions and
 * an icon resource, and registers any of them on a picker builder.
 */
package com.zenvafen.musicconverter.filepicker

import com.zenvafen.musicconverter.R
import droidninja.filepicker.FilePickerBuilder

enum class MusicType(private val title: String, private val extensions: Array<String>, private val iconId: Int){
    MP3("MP3", arrayOf("mp3"), R.drawable.ic_mp3),
    AAC("AAC", arrayOf("aac"), R.drawable.ic_aac),
    FLAC("FLAC", arrayOf("flac"), R.drawable.ic_flac),
    M4A("M4A", arrayOf("m4a"), R.drawable.ic_m4a),
    OGG("OGG", arrayOf("ogg"), R.drawable.ic_ogg),
    WAV("WAV", arrayOf("wav"), R.drawable.ic_wav),
    WMA("WMA", arrayOf("wma"), R.drawable.ic_wma)
    ;

    /**
     * Returns the result of addFileSupport, so several formats can be added in a chain.
     */
    fun addToBuilder(filePickerBuilder: FilePickerBuilder): FilePickerBuilder {
        return filePickerBuilder.addFileSupport(title, extensions, iconId)
    }
}
