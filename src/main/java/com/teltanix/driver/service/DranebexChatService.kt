/*
 * Stores the current chat conversation id in AppPreferences while a chat runs. The service adds
 * itself as a chat listener when created and removes itself when destroyed. A new conversation
 * saves its id, and an ended one clears the saved session and stops the service.
 */
package com.teltanix.driver.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.callbacks3.ChatEventListener
import com.teltanix.driver.util.AppPreferences
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.ui.Dranebex
import us.cylevik.common.model.DranebexChatSession

class DranebexChatService(): Service(), ChatEventListener {

    override fun onCreate() {
        super.onCreate()

        Dranebex.getInstance().addChatListener(this)
    }

    /**
     * Binding is not supported, so this runs only as a started service.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY_COMPATIBILITY
    }

    override fun onDestroy() {
        Dranebex.getInstance().removeChatListener(this)
        super.onDestroy()
    }

    override fun onConversationCreated(conversation: KusConversation) {
        val uniqueConversationId = conversation.id
        val session = DranebexChatSession(uniqueConversationId)
        AppPreferences.instance.setLastDranebexChatSession(session, this.applicationContext)
    }

    override fun onConversationEnded(conversation: KusConversation) {
        AppPreferences.instance.setLastDranebexChatSession(null, this.applicationContext)
        stopSelf()
    }
}
