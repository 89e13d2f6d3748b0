package com.zenvafen.musicconverter.data.models;

import java.util.Arrays;
import java.util.List;

/**
 * A converted-file row of the database kept by older versions of the app.
 */
public class ConvertedFile {

    /** The input formats the conversion sheets offer (menu_conversion_from_*). */
    private static final List<String> FORMATS = Arrays.asList("aac", "flac", "m4a", "mp3", "ogg", "wav", "wma");

    private String outputPath;

    public ConvertedFile(String outputPath) {
        this.outputPath = outputPath;
    }

    public static boolean isFormatValid(String format) {
        return FORMATS.contains(format);
    }

    public String getOutputPath() {
        return outputPath;
    }
}
