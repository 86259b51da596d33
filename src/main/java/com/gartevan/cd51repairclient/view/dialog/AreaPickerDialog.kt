/*
 * Bottom dialog that lets the user pick one area from a list on a NumberPicker wheel and reports
 * the choice through an optional callback. onCreate fills the wheel so that position i shows
 * areas[i].area. Pressing OK passes the current position with that entry's area and code to the
 * listener and then dismisses. The listener is set through setAreaListener, and show stretches the
 * window across the screen at the bottom.
 */
package com.gartevan.cd51repairclient.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.gartevan.cd51repairclient.R
import com.gartevan.cd51repairclient.beans.AreaData

/**
 * 网点区域选择弹窗
 */
class AreaPickerDialog(context: Context, private val areas: List<AreaData.AreaBean>): Dialog(context, R.style.AreaDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_area)

        // Position i on the wheel maps to areas[i]. With 4 areas, the range set below is 0..3.
        findViewById<NumberPicker>(R.id.UIPickerArea).displayedValues = areas.map { it.area }.toTypedArray()
        findViewById<NumberPicker>(R.id.UIPickerArea).minValue = 0
        findViewById<NumberPicker>(R.id.UIPickerArea).maxValue = areas.size - 1
        // With wrapping off, the wheel stops at the ends instead of cycling from the last area
        // back to the first.
        findViewById<NumberPicker>(R.id.UIPickerArea).wrapSelectorWheel = false

        findViewById<TextView>(R.id.UITvCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.UITvOk).setOnClickListener {
            // The same picker value selects the index, name and code, so all three arguments
            // describe one entry.
            areaListener?.invoke(findViewById<NumberPicker>(R.id.UIPickerArea).value
                    ,areas[findViewById<NumberPicker>(R.id.UIPickerArea).value].area
                    ,areas[findViewById<NumberPicker>(R.id.UIPickerArea).value].code)
            dismiss()
        }
    }


    private var areaListener: ((index: Int, area: String, areaCode: String) -> Unit)? = null


    fun setAreaListener(listener: ((index: Int, area: String, areaCode: String) -> Unit)){
        areaListener = listener
    }

    /**
     * 设置当前选择区域
     */
    fun setSelectedIndex(selectedIndex: Int) {
        findViewById<NumberPicker>(R.id.UIPickerArea).value = selectedIndex
    }

    override fun show() {
        super.show()
        // The window attributes are changed after super.show(), which makes the dialog full width,
        // sized to its content, and anchored at the bottom.
        val display = window.attributes
        display.width = ViewGroup.LayoutParams.MATCH_PARENT
        display.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.attributes = display
    }
}
