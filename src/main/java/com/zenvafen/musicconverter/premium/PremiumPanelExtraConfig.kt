package com.zenvafen.musicconverter.premium

/**
 * Extra premium panel settings that come from the remote config.
 */
interface PremiumPanelExtraConfig {
    /** Product ids of extra plans to offer, or null when there are none. */
    val extraSubscriptionPlanes: List<String>?
}
