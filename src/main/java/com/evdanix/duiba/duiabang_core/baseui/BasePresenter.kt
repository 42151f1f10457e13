package com.evdanix.duiba.duiabang_core.baseui

/**
 * Base of the forum screens' presenters; a view hands it out so helpers can reach its presenter.
 */
interface BasePresenter
