/*
 * Holds the input file and its source and target format names for one conversion. The nested
 * builder collects any subset of the three values, and build() copies them into a new instance.
 * Values that were never set stay null, and the setters can still change an instance after it is
 * built.
 */
package com.zenvafen.musicconverter.service;

import java.io.File;

public class ConversionProperty {

    private File inputFile;
    private String inputFormat;
    private String outputFormat;

    /**
     * Each setter returns the builder itself, so calls chain. One builder can build several
     * instances, each getting the values it held at its build() call.
     */
    public static class ConversionPropertyBuilder {
        private File inputFile;
        private String inputFormat;
        private String outputFormat;

        public ConversionPropertyBuilder() {}

        public ConversionPropertyBuilder inputFile(File file) {
            this.inputFile = file;
            return this;
        }

        public ConversionPropertyBuilder inputFormat(String inputFormat) {
            this.inputFormat = inputFormat;
            return this;
        }

        public ConversionPropertyBuilder outputFormat(String outputFormat) {
            this.outputFormat = outputFormat;
            return this;
        }

        public ConversionProperty build() {
            return new ConversionProperty(this);
        }
    }

    public ConversionProperty(ConversionPropertyBuilder builder) {
        this.inputFile = builder.inputFile;
        this.inputFormat = builder.inputFormat;
        this.outputFormat = builder.outputFormat;
    }

    public File getInputFile() {
        return inputFile;
    }

    public String getInputFormat() {
        return inputFormat;
    }

    public String getOutputFormat() {
        return outputFormat;
    }

    public void setInputFile(File inputFile) {
        this.inputFile = inputFile;
    }

    public void setInputFormat(String inputFormat) {
        this.inputFormat = inputFormat;
    }

    public void setOutputFormat(String outputFormat) {
        this.outputFormat = outputFormat;
    }
}
