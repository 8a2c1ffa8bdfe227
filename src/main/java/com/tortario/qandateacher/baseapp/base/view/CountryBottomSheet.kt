/*
 * Bottom-sheet dialog listing countries. onCreateDialog inflates a layout and wraps its root and
 * recycler in RecyclerBinding. When arguments are present, it fills the list from their "data"
 * entry with a CountryAdapter that reports picks to callback, so callback must be set before the
 * dialog is created.
 */
package com.tortario.qandateacher.baseapp.base.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding2.RecyclerBinding
import app.signup.model.CountryPhoneInfo
import logging2.CountryAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortario.qandateacher.R

class CountryBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Held only between dialog creation and onDestroyView, which clears it.
     */
    private var binding: RecyclerBinding? = null
    lateinit var callback: OnCountrySelectedListener

    interface OnCountrySelectedListener {
        fun onCountrySelected(phoneInfo: CountryPhoneInfo)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_country_bottom, null, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.country_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.country_container)
            )
        val layout = view as LinearLayout
        binding = RecyclerBinding(layout, recyclerView)

        // Without arguments, no layout manager or adapter is set and the sheet shows an empty
        // list.
        arguments?.let {
            binding!!.recyclerView.layoutManager = LinearLayoutManager(layout.context)
            binding!!.recyclerView.adapter = CountryAdapter(
                callback, it.get("data") as ArrayList<CountryPhoneInfo>
            )
        }

        // The inflated root becomes the content of the dialog the superclass builds.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(layout)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
