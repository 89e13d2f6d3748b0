/*
 * Declares a configuration contract that extends PremiumPanelExtraConfig with one string property.
 */
package com.zenvafen.musicconverter.data

import com.zenvafen.musicconverter.premium.PremiumPanelExtraConfig

interface ConfigRepository : PremiumPanelExtraConfig {
    val cloudKeyV2: String
}
