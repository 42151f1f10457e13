package com.example.duia_customerService.events

/**
 * Asks the open chat screen to drop the current chat and load the one with this entNumber.
 */
class ToOtherChatEvent(val entNumber: Int)
