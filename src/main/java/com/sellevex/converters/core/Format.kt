package com.sellevex.converters.core

/**
 * Formats the converters name, as the extension strings the services use.
 */
enum class Format(val format: String) {
    DOC("doc"), DOCX("docx"), TXT("txt"), ODT("odt"), RTF("rtf"), JPG("jpg"), PNG("png"), PDF("pdf")
}
