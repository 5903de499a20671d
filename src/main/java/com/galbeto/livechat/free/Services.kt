package com.galbeto.livechat.free

const val base_user_url = "https://chat-server.example/ify/services/user.php"

var adsChatCounter = 0

private const val me_date_chat_subscribe = "me_date_chat_subscribe"

/**
 * Matches the registration type 3 that Session.getUserImage treats as a Facebook account.
 */
const val deff_reg_type_fb = 3
const val deff_user_age_fb = 18

// ++++++++++++ images and other files ++++++++++++++
const val photo_url = "https://chat-server.example/ify/services/upload.php/"
const val root_url = "https://chat-server.example/ify/"



const val base_chat_url = "https://chat-server.example/ify/chat/chat.php"

val adsMaxChatCount = 4

// INTERSTITIAL ADV
const val inter_ads = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
