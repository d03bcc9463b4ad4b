/*
 * Shows a screen built from the activity_android15_audio layout and writes one log line when it is
 * created; other code opens it through the static start helper, which needs only a Context.
 */
package com.bradatia.component.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.bradatia.R

class Android15AudioActivity : AppCompatActivity() {

    companion object{
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, Android15AudioActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_android15_audio)
        Log.e("lzr", "Android15AudioActivity.onCreate==================" )
    }
}
