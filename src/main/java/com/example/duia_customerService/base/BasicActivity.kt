package com.example.duia_customerService.base

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * Base of the customer-service screens: an RxAppCompatActivity, so presenters can bind their
 * streams to the screen's lifecycle.
 */
abstract class BasicActivity : RxAppCompatActivity()
