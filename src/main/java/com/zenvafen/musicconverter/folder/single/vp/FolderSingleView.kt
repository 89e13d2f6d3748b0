/*
 * Combines the legacy folder view contract with the shared conversion-screen view behaviour.
 */
package com.zenvafen.musicconverter.folder.single.vp

import com.zenvafen.musicconverter.conversion.MainBehaviourView

interface FolderSingleView : FolderSingleViewLegacy, MainBehaviourView
