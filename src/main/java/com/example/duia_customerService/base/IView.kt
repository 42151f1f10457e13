package com.example.duia_customerService.base

/**
 * Marker for a screen that a presenter can be attached to (see IPresenter.onAttach).
 */
interface IView
