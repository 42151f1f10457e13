package com.example.duia_customerService.events

/**
 * Asks the chat screen to upload the option ids chosen so far to the CRM.
 */
class UploadCrmEvent
