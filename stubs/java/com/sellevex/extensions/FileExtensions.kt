// Stand-in for the maker's extensions library (not published): the File extension the converter library calls.
package com.sellevex.extensions

import java.io.File

/**
 * Deletes the file; true when it is gone.
 */
fun File.secureDelete(): Boolean = !exists() || delete()
