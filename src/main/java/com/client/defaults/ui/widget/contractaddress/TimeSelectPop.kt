/*
 * Shows a bottom popup with a date wheel and a time-slot wheel, and hands the chosen pair to
 * OnCompleteListener when the right button is pressed. setDateData stores both lists and fills the
 * wheels. checkTimeSet then narrows the time wheel when the first date matches the first entry of
 * DateTimeUtils.getDayList for the current time, and it drops that date if none of its slots
 * remain. The check runs again on each showBottom and whenever the date wheel settles on position
 * 0. Showing the popup dims the activity to 0.6 alpha, and the dismiss listener restores it to 1.
 */
package com.client.defaults.ui.widget.contractaddress

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.PopupWindow
import android.widget.TextView
import com.client.defaults.R
import com.client.defaults.ui.widget.wheel_view.WheelPicker
import com.client.lib.data.backgroundAlpha
import com.client.lib.util.DateTimeUtils
import com.client.lib.util.Logs

class TimeSelectPop (val mContext: Activity) : PopupWindow(mContext) {
    private var mWheelTime: WheelPicker
    private var mWheelDate: WheelPicker
    private var popLeft: TextView
    private var popRight: TextView
    private var popCenter: TextView
    private var listener: OnCompleteListener ?= null
    private var timeList = ArrayList<String>()
    /**
     * Held by reference, not copied, so the removeAt in checkTimeSet shrinks the same list the
     * caller passed to setDateData.
     */
    private var dateList = ArrayList<String>()

    init {
        contentView = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_pop_time_select, null)
        setBackgroundDrawable(ColorDrawable(0x00000000))
        setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        width = LayoutParams.MATCH_PARENT
        height = LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = false

        popLeft = contentView.findViewById(R.id.pop_left)
        popRight = contentView.findViewById(R.id.pop_right)
        popCenter = contentView.findViewById(R.id.pop_center)
        mWheelDate = contentView.findViewById(R.id.mWheelDate)
        mWheelTime = contentView.findViewById(R.id.mWheelTime)

        animationStyle = R.style.mypopwindow_anim_style

        popLeft.setOnClickListener {
            dismiss()
        }

        popRight.setOnClickListener {
            // Reads whichever entries the wheels currently show, so setDateData must have run and
            // both wheels must hold items; each entry is cast to String.
            val date = mWheelDate.data[mWheelDate.currentItemPosition] as String
            val time = mWheelTime.data[mWheelTime.currentItemPosition] as String
            listener?.onComplete(date,time)
            dismiss()
        }

        mWheelDate.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelScrolled(offset: Int) {

            }

            override fun onWheelSelected(position: Int) {
                Logs.error("positon:$position","TimePop")
                // Position 0 gets the list filtered by checkTimeSet. Every other position gets the
                // whole timeList.
                if (position == 0){
                    checkTimeSet()
                }else{
                    // Any date after the first gets every slot, which undoes narrowing done for
                    // the first date.
                    mWheelTime.data = timeList
                }
            }

            override fun onWheelScrollStateChanged(state: Int) {

            }
        })

        setOnDismissListener {
            mContext.backgroundAlpha (1f)
        }
    }

    fun setOnCompleteListener (listener: OnCompleteListener ) {
        this.listener = listener
    }

    fun setDateData (dateList:ArrayList<String>,timeList:ArrayList<String>) {
        mWheelDate.data = dateList
        mWheelTime.data = timeList
        this.timeList = timeList
        this.dateList = dateList
        checkTimeSet()

    }

    fun showBottom (parent: View) {
        // Rechecking here lets a popup filled earlier drop slots whose start has passed since
        // setDateData.
        checkTimeSet()
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        mContext.backgroundAlpha (0.6f)
    }

    /**
     * If no slot is left today, today is removed from the dates (dateList); once the first date is
     * not today, every slot is offered.
     */
    private fun checkTimeSet () {
        // Only today's slots can have passed: once the first day is not today, every slot is offered
        if (dateList.isEmpty() || dateList[0] != DateTimeUtils.getDayList(System.currentTimeMillis(), 1)[0]) {
            mWheelTime.data = timeList
            return
        }
        val time = getTodayTimeArea()
        if (time.isEmpty()) {
            // For example, if every slot's start has passed, the first date is removed, and the
            // next date, now at index 0, is shown with the full slot list.
            dateList.removeAt(0)
            mWheelDate.data = dateList
            mWheelTime.data = timeList
        }else {
            mWheelTime.data = time
        }
    }

    /**
     * Time slots whose start time has not passed yet.
     */
    private fun getTodayTimeArea (): ArrayList<String> {
        val openSlots = ArrayList<String>()
        for (time in timeList) {
            val index = time.indexOf("-")
            // For an entry such as 09:00-10:00 this gives 09:00, the text before the first '-', so
            // each entry is expected to contain '-'.
            val item = time.substring(0,index)
            if (!DateTimeUtils.isTimePassed(item)) {
                openSlots.add(time)
            }
        }
        return openSlots
    }


    fun getFirstDate ():String {
        // Returns entry 0 of the date wheel, which after checkTimeSet may be the second date
        // originally passed in.
        return mWheelDate.data[0] as String
    }

    fun getFirstTime ():String {
        return mWheelTime.data[0] as String
    }

    interface OnCompleteListener {
        fun onComplete (date: String, time: String)
    }
}
