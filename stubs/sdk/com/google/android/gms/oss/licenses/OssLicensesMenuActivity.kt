// Stand-in for com.google.android.gms:play-services-oss-licenses (not served here): the licences
// screen, with the title setter the app calls; it shows the title over the app's third-party libraries,
// a row each (name; version and licences), as the build's license-maven-plugin wrote them to the
// class path resource third_party_licenses.txt (libs/pom.xml: a line each, tab-separated).
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

class OssLicensesMenuActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = activityTitle ?: "Open source licenses"
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        list.addView(TextView(this).apply {
            text = title
            setTextAppearance(android.R.style.TextAppearance_Large)
            setPadding(32, 32, 32, 32)
        })
        val libraries = javaClass.getResourceAsStream("/third_party_licenses.txt")?.bufferedReader()?.readLines().orEmpty()
        for ((name, version, licences) in libraries.filter { it.isNotBlank() }.map { it.split('\t') }) {
            val row = layoutInflater.inflate(android.R.layout.simple_list_item_2, list, false)
            row.requireViewById<TextView>(android.R.id.text1).text = name
            row.requireViewById<TextView>(android.R.id.text2).text = "$version · $licences"
            list.addView(row)
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    companion object {
        private var activityTitle: String? = null

        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
