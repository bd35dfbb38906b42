/*
 * Holds top-level string constants and one shared flag. Callers get each string exactly as
 * written, including its capitalisation, so two keys are the same only when their values match
 * character for character.
 */
package com.brarario.drawpal.utils

const val VIEW_SPLASH_ACTIVITY = "splash_shown"
const val DRAWING_VIEW_SHOW = "Draw_shown"
const val DRAWING_ROOM = "Drawing_room"
const val DRAWING_SELECT_MODE_SHOW = "Drawing_room_shown"
const val JOIN_ROOM = "Join_room_shown"
const val JOIN_ROOM_CLICK = "Join_room"

const val POP_UP_OTHER_ROOM = "Pop_up_other_room"
const val POP_UP_EXIT_ROOM = "Pop_up_exit_room"

const val CONNECT_YOUR_ROOM = "Manage_room_no_room_shown"
const val CONNECT_YOUR_ROOM_CLICK = "Manage_room"

/**
 * These values differ from POP_UP_OTHER_ROOM and POP_UP_EXIT_ROOM, so the two pairs of keys stay
 * distinct.
 */
const val DRAWING_CONNECT_SHOW_POP_UP_OTHER_ROOM = "Drawing_connect_show_pop_up_other_room"
const val DRAWING_CONNECT_SHOW_POP_UP_EXIT_ROOM = "Drawing_connect_show_pop_up_exit_room"
const val OPEN_FIRST = "open_first"

const val ONBOARDING_PAGE_1_SHOW = "Onboarding_page_1_shown"
const val ONBOARDING_PAGE_1_CLICK_CONTINUE = "Onboarding_page_1_click_continue"
const val ONBOARDING_PAGE_2_SHOW = "Onboarding_page_2_shown"
const val ONBOARDING_PAGE_2_CLICK_CONTINUE = "Onboarding_page_2_click_continue"
const val ONBOARDING_PAGE_3_SHOW = "Onboarding_page_3_shown"
const val ONBOARDING_PAGE_3_CLICK_CONTINUE = "Onboarding_page_3_click_continue"
const val MAIN_SHOW = "Home_shown"
const val BACKGROUND_SHOW = "background_show"
const val VIEW_GROUP_ACTIVITY = "view_group"
const val SHARE_CODE_POP_UP_SHOW = "Share_code_pop_up_shown"

const val HTU = "Tutorial_shown"

const val HOME = "Home"
const val DRAW = "Draw"

const val SHARE_ROOM = "share_room"
const val POLICY = "policy"
const val MY_GALLERY = "my_gallery"

/**
 * This is a mutable top-level var, so every caller in the process shares one value. It starts as
 * true, and its reads and writes have no synchronization.
 */
var isShowNetwork = true
