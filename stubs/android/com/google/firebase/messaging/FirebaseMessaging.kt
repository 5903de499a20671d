// Stand-in for Firebase Cloud Messaging, which can't start without the app's own Firebase keys:
// only the member the app calls. It records the topics this device subscribed to.
package com.google.firebase.messaging

class FirebaseMessaging private constructor() {
    val topics = HashSet<String>()

    fun subscribeToTopic(topic: String) {
        topics.add(topic)
    }

    companion object {
        private val instance = FirebaseMessaging()

        fun getInstance() = instance
    }
}
