/*
 * A bottom pop-up dialog for entering a child's weight, height and head circumference plus a date,
 * which hands six strings to the constructor callback on save. The caller chains setChildId, then
 * setWeight, setHeight and setHc with the stored values and units. When a child id is set and a
 * value is zero, a suggestion is looked up by the child's age in months and shown as the field
 * hint. The suggestion is also kept as the current value. Text watchers, ±0.01 step buttons, focus
 * handlers and unit switches all write into the shared weight, height and hc strings that save
 * reads. Height and head circumference share one length unit.
 */
package com.dravafen.baby.main2.babyscale.main

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.gynb.view.views.CalendarView
import com.dravafen.baby.R
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.widget.BaseBottomPopDialog
import com.dravafen.baby.widget.ScaleHistoryDataView
import com.dravafen.baby.widget.ScaleUnitSwitchView
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

/**
 * The callback receives weight, height, head circumference, weight unit, length unit and the
 * calendar's time string, in that order.
 */
class ScaleRecordAddDialog02(context: Context,private val onOkClickListener: (String, String, String, String, String, String) -> Unit) : BaseBottomPopDialog(context) {

    private lateinit var etValueWeight: EditText
    private lateinit var etValueHeight: EditText
    private lateinit var etValueHc: EditText

    private lateinit var ivSubWeight: ImageView
    private lateinit var ivAddWeight: ImageView

    private lateinit var susvUnitWeight: ScaleUnitSwitchView
    private lateinit var susvUnitHeight: ScaleUnitSwitchView
    private lateinit var susvUnitHc: ScaleUnitSwitchView

    private lateinit var clWeight: ConstraintLayout
    private lateinit var clHeight: ConstraintLayout
    private lateinit var clHc: ConstraintLayout

    /**
     * Created on first use inside getInfoByChildMonth and reused for every later lookup.
     */
    private var scaleCharView: ScaleHistoryDataView? = null

    /**
     * These strings are what save sends. A watcher, a setter, a unit switch or a blur clamp keeps
     * each one in step with its field, and an emptied field maps back to "0.00".
     */
    private var weight = "0.00"
    private var height = "0.00"
    private var hc = "0.00"
    /**
     * Both stay empty until a setter or a unit switch assigns them. heightUnit is shared by the
     * height and head circumference rows.
     */
    private var weightUnit = ""
    private var heightUnit = ""

    /**
     * When null or empty, the setters show the passed value as text and do no suggestion lookup.
     */
    private var childId: String? = ""

    /**
     * One pattern serves to seed the calendar, to read today for the future-date check, and as the
     * layout getInfoByChildMonth expects for a birthday.
     */
    private val dateFormat = SimpleDateFormat("MM-dd-yyyy")
    /**
     * These are set by getInfoByChildMonth when it computes a suggestion; otherwise they stay "0".
     * Each holds a roundTo2DecimalPlaces(...).toString() string so unit switching can match it
     * against field text.
     */
    private var weight75Ratekg = "0"
    private var weight75RateLbs = "0"
    private var height75RateCm = "0"
    private var height75RateInch = "0"
    private var hc75RateCm = "0"
    private var hc75RateInch = "0"

    init {
        // The lateinit views below are assigned in onViewCreated, so every setter that touches
        // them must run after that.
        setContentView(createPopupById(R.layout.dialog_scale_record_add02))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        etValueWeight = contentView.findViewById(R.id.et_value_weight)
        etValueHeight = contentView.findViewById(R.id.et_value_height)
        etValueHc = contentView.findViewById(R.id.et_value_hc)
        ivSubWeight = contentView.findViewById(R.id.iv_sub_weight)
        val ivSubHeight: ImageView = contentView.findViewById(R.id.iv_sub_height)
        val ivSubHc: ImageView = contentView.findViewById(R.id.iv_sub_hc)
        ivAddWeight = contentView.findViewById(R.id.iv_add_weight)
        val ivAddHeight: ImageView = contentView.findViewById(R.id.iv_add_height)
        val ivAddHc: ImageView = contentView.findViewById(R.id.iv_add_hc)
        susvUnitWeight = contentView.findViewById(R.id.susv_weight_unit)
        susvUnitHeight = contentView.findViewById(R.id.susv_height_unit)
        susvUnitHc = contentView.findViewById(R.id.susv_hc_unit)
        clWeight = contentView.findViewById(R.id.cl_weight)
        clHeight = contentView.findViewById(R.id.cl_height)
        clHc = contentView.findViewById(R.id.cl_hc)
        val cvDate: CalendarView = contentView.findViewById(R.id.cv_date)

        // A date after today is reset to today
        cvDate.setTime(dateFormat.format(Date()))
        // The selected string is in MM-dd-yyyy form, like today's formatted date. Both are split
        // into month, day and year parts before comparing.
        cvDate.setOnDateSelectChangeListener {
            val fromTime = it.split("-")
            val toTime = dateFormat.format(Date()).split("-")
            // Reordering the parts into year, month, day makes a plain string comparison
            // chronological, because the formatter zero-pads month and day.
            if ((fromTime[2] + fromTime[0] + fromTime[1]).compareTo(toTime[2] + toTime[0] + toTime[1]) > 0) {
                cvDate.setTime(dateFormat.format(Date()))
            }
        }


        contentView.findViewById<TextView>(R.id.tv_save).setOnClickListener {
            // Clearing focus fires the height and head circumference blur handlers, which clamp
            // those strings before they are read. Weight has no blur clamp, so its field is left
            // focused.
            etValueHeight.clearFocus()
            etValueHc.clearFocus()
            // The setters strip "es" so the switches work with "inch". The callback gets "inches"
            // instead, and heightUnit keeps that value afterwards.
            if (heightUnit == "inch") {
                heightUnit = "inches"
            }
            onOkClickListener(weight, height, hc, weightUnit, heightUnit, cvDate.time)
        }
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        etValueWeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Non-empty text is stored as typed, not rounded.
                weight = if (editable.toString().isEmpty()) "0.00" else editable.toString()
            }
        })
        etValueHeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                height = if (editable.toString().isEmpty()) "0.00" else editable.toString()
            }
        })
        etValueHc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                hc = if (editable.toString().isEmpty()) "0.00" else editable.toString()
            }
        })

        // Weight steps by 0.01 in either direction with no lower or upper bound.
        ivSubWeight.setOnClickListener {
            etValueWeight.requestFocus()
            setTexts(
                etValueWeight, roundTo2DecimalPlaces(
                    (etValueWeight.text.toString().toDoubleOrNull() ?: 0.0) - 0.01
                ).toString()
            )
        }
        ivAddWeight.setOnClickListener {
            etValueWeight.requestFocus()
            setTexts(
                etValueWeight, roundTo2DecimalPlaces(
                    (etValueWeight.text.toString().toDoubleOrNull() ?: 0.0) + 0.01
                ).toString()
            )
        }

        // The step floors at 20 when the unit is "cm" and at 7.8 for any other unit, including an
        // empty one. For example, an empty field in cm gives 0.0 - 0.01 = -0.01, which becomes
        // 20.0.
        ivSubHeight.setOnClickListener {
            etValueHeight.requestFocus()
            var value = (etValueHeight.text.toString().toDoubleOrNull() ?: 0.0) - 0.01
            if (heightUnit == "cm") {
                if (value < 20) {
                    value = 20.00
                }
            } else {
                if (value < 7.8) {
                    value = 7.80
                }
            }
            setTexts(
                etValueHeight, roundTo2DecimalPlaces(value).toString()
            )
        }
        // The step caps at 160 in cm and at 63 for any other unit, matching the limits applied on
        // blur.
        ivAddHeight.setOnClickListener {
            etValueHeight.requestFocus()
            var value = (etValueHeight.text.toString().toDoubleOrNull() ?: 0.0) + 0.01

            if (heightUnit == "cm") {
                if (value > 160.00) {
                    value = 160.00
                }
            } else {
                if (value > 63.00) {
                    value = 63.00
                }
            }
            setTexts(
                etValueHeight, roundTo2DecimalPlaces(value).toString()
            )
        }
        // Head circumference uses heightUnit and the same 20/7.8 floor and 160/63 cap as height,
        // because both rows share one length unit.
        ivSubHc.setOnClickListener {
            etValueHc.requestFocus()
            var value = (etValueHc.text.toString().toDoubleOrNull() ?: 0.0) - 0.01
            if (heightUnit == "cm") {
                if (value < 20) {
                    value = 20.00
                }
            } else {
                if (value < 7.8) {
                    value = 7.80
                }
            }
            setTexts(
                etValueHc, roundTo2DecimalPlaces(value).toString()
            )
        }
        ivAddHc.setOnClickListener {
            etValueHc.requestFocus()
            var value = (etValueHc.text.toString().toDoubleOrNull() ?: 0.0) + 0.01
            if (heightUnit == "cm") {
                if (value > 160) {
                    value = 160.00
                }
            } else {
                if (value > 63) {
                    value = 63.00
                }
            }
            setTexts(
                etValueHc, roundTo2DecimalPlaces(value).toString()
            )
        }

        // Any unit other than "kg" is stored as "lbs", while the raw unit still picks the
        // conversion direction.
        susvUnitWeight.onUnitSetListener = object : ScaleUnitSwitchView.OnUnitSetListener {
            override fun onUnitSet(unit: String) {
                if (unit != "kg") {
                    weightUnit = "lbs"
                } else weightUnit = unit
                changeWeightWhenSwitchUnit(unit)
            }
        }
        susvUnitHeight.onUnitSetListener = object : ScaleUnitSwitchView.OnUnitSetListener {
            override fun onUnitSet(unit: String) {
                heightUnit = unit
                // Pushing the new unit to the head circumference switch keeps both length rows on
                // the same unit.
                susvUnitHc.setUnit(heightUnit, true)
                changeLengthWhenSwitchUnit(unit)
            }
        }
        susvUnitHc.onUnitSetListener = object : ScaleUnitSwitchView.OnUnitSetListener {
            override fun onUnitSet(unit: String) {
                heightUnit = unit
                // Mirrors the height handler, so switching either length row converts both fields
                // through changeLengthWhenSwitchUnit.
                susvUnitHeight.setUnit(heightUnit, true)
                changeLengthWhenSwitchUnit(unit)
            }
        }

        // On focus, an empty field takes its hint as text. The suggestion thus becomes editable,
        // and the watcher stores it as the current value. Only the focused block gets the
        // highlighted background.
        etValueWeight.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    if (etValueWeight.text.toString().isEmpty()) {
                        setTexts(etValueWeight, etValueWeight.hint.toString())
                    }
                    clWeight.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_rec_r_all_stroke_blue_fill_gray)
                    clHeight.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_rec_r_all_gray)
                    clHc.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_rec_r_all_gray)
                }
            }
        etValueHeight.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    if (etValueHeight.text.toString().isEmpty()) {
                        setTexts(etValueHeight, etValueHeight.hint.toString())
                    }
                    clWeight.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_rec_r_all_gray)
                    clHeight.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_rec_r_all_stroke_blue_fill_gray)
                    clHc.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_rec_r_all_gray)
                } else {
                    // A non-positive or unparseable value is reset to "0.00" first. The range
                    // check below then raises it to the minimum: 20.00 in cm, 7.80 otherwise.
                    if ((height.toFloatOrNull() ?: 0f) <= 0) {
                        height = "0.00"
                        setTexts(etValueHeight, height)
                    }
                    // This reads the switch's currentUnit rather than heightUnit. Values above 160
                    // cm or 63 in other units are capped, and values under 20 or 7.8 are raised.
                    if (susvUnitHeight.currentUnit == "cm") {
                        if (height.toFloat() > 160) {
                            height = "160.00"
                            setTexts(etValueHeight, height)
                        } else if (height.toFloat() < 20) {
                            height = "20.00"
                            setTexts(etValueHeight, height)
                        }
                    } else {
                        if (height.toFloat() > 63) {
                            height = "63.00"
                            setTexts(etValueHeight, height)
                        } else if (height.toFloat() < 7.8f) {
                            height = "7.80"
                            setTexts(etValueHeight, height)
                        }
                    }
                }
            }
        etValueHc.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    if (etValueHc.text.toString().isEmpty()) {
                        setTexts(etValueHc, etValueHc.hint.toString())
                    }
                    clWeight.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_rec_r_all_gray)
                    clHeight.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_rec_r_all_gray)
                    clHc.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_rec_r_all_stroke_blue_fill_gray)
                } else {
                    // Same clamping as height, using the head circumference switch's currentUnit.
                    if ((hc.toFloatOrNull() ?: 0f) <= 0) {
                        hc = "0.00"
                        setTexts(etValueHc, hc)
                    }
                    if (susvUnitHc.currentUnit == "cm") {
                        if (hc.toFloat() > 160) {
                            hc = "160.00"
                            setTexts(etValueHc, hc)
                        } else if (hc.toFloat() < 20) {
                            hc = "20.00"
                            setTexts(etValueHc, hc)
                        }
                    } else {
                        if (hc.toFloat() > 63) {
                            hc = "63.00"
                            setTexts(etValueHc, hc)
                        } else if (hc.toFloat() < 7.8f) {
                            hc = "7.80"
                            setTexts(etValueHc, hc)
                        }
                    }
                }
            }
    }

    /**
     * The field is converted only while it still shows the suggestion in the other unit, either as
     * text or as the hint of an empty field. Anything the user typed is left as is. For example,
     * with a 10.0 kg suggestion and an empty field hinted "10.0", switching to lbs sets the hint
     * to "22.05".
     */
    private fun changeWeightWhenSwitchUnit(unit: String) {
        if (unit == "kg") {
            if (etValueWeight.text.toString() == weight75RateLbs || (etValueWeight.text.toString().isEmpty() && etValueWeight.hint.toString() == weight75RateLbs)) {
                // Changing a hint fires no text watcher, so the stored weight is assigned directly
                // in this branch.
                if (etValueWeight.text.toString().isEmpty()) {
                    setHints(etValueWeight, roundTo2DecimalPlaces(weight75Ratekg.toDouble()).toString())
                    weight = roundTo2DecimalPlaces(weight75Ratekg.toDouble()).toString()
                } else {
                    // setTexts changes the text, and the weight watcher then updates the stored
                    // value.
                    setTexts(etValueWeight, roundTo2DecimalPlaces(weight75Ratekg.toDouble()).toString())
                }
            }
        } else {
            if (etValueWeight.text.toString() == weight75Ratekg || (etValueWeight.text.toString().isEmpty() && etValueWeight.hint.toString() == weight75Ratekg)) {
                if (etValueWeight.text.toString().isEmpty()) {
                    setHints(etValueWeight, roundTo2DecimalPlaces(weight75RateLbs.toDouble()).toString())
                    weight = roundTo2DecimalPlaces(weight75RateLbs.toDouble()).toString()
                } else {
                    setTexts(etValueWeight, roundTo2DecimalPlaces(weight75RateLbs.toDouble()).toString())
                }
            }
        }
    }

    /**
     * Converts the height and head circumference fields independently, using the same rule as
     * weight. Each field is converted only if it still holds its suggestion in the other unit.
     */
    private fun changeLengthWhenSwitchUnit(unit: String) {
        if (unit == "cm") {
            if (etValueHeight.text.toString() == height75RateInch || (etValueHeight.text.toString().isEmpty() && etValueHeight.hint.toString() == height75RateInch)) {
                if (etValueHeight.text.toString().isEmpty()) {
                    setHints(etValueHeight, roundTo2DecimalPlaces(height75RateCm.toDouble()).toString())
                    height = roundTo2DecimalPlaces(height75RateCm.toDouble()).toString()
                } else {
                    setTexts(etValueHeight, roundTo2DecimalPlaces(height75RateCm.toDouble()).toString())
                }
            }
            if (etValueHc.text.toString() == hc75RateInch || (etValueHc.text.toString().isEmpty() && etValueHc.hint.toString() == hc75RateInch)) {
                if (etValueHc.text.toString().isEmpty()) {
                    setHints(etValueHc, roundTo2DecimalPlaces(hc75RateCm.toDouble()).toString())
                    hc = roundTo2DecimalPlaces(hc75RateCm.toDouble()).toString()
                } else {
                    setTexts(etValueHc, roundTo2DecimalPlaces(hc75RateCm.toDouble()).toString())
                }
            }
        } else {
            if (etValueHeight.text.toString() == height75RateCm || (etValueHeight.text.toString().isEmpty() && etValueHeight.hint.toString() == height75RateCm)) {
                if (etValueHeight.text.toString().isEmpty()) {
                    setHints(etValueHeight, roundTo2DecimalPlaces(height75RateInch.toDouble()).toString())
                    height = roundTo2DecimalPlaces(height75RateInch.toDouble()).toString()
                } else {
                    setTexts(etValueHeight, roundTo2DecimalPlaces(height75RateInch.toDouble()).toString())
                }
            }
            if (etValueHc.text.toString() == hc75RateCm || (etValueHc.text.toString().isEmpty() && etValueHc.hint.toString() == hc75RateCm)) {
                if (etValueHc.text.toString().isEmpty()) {
                    setHints(etValueHc, roundTo2DecimalPlaces(hc75RateInch.toDouble()).toString())
                    hc = roundTo2DecimalPlaces(hc75RateInch.toDouble()).toString()
                } else {
                    setTexts(etValueHc, roundTo2DecimalPlaces(hc75RateInch.toDouble()).toString())
                }
            }
        }
    }

    /**
     * This must come before setWeight, setHeight and setHc, because they check childId to decide
     * whether to look up a suggestion.
     */
    fun setChildId(childId: String?): ScaleRecordAddDialog02 {
        this.childId = childId
        return this
    }

    /**
     * A zero weight with a child id becomes a suggestion shown as the hint. Any other value is
     * shown rounded as text.
     */
    fun setWeight(weight: String, unit: String): ScaleRecordAddDialog02 {
        var value = weight
        if (!childId.isNullOrEmpty() && weight.toFloat() == 0f) {
            value = getInfoByChildMonth(0, unit)
            runCatching {
                // If the suggestion cannot be parsed, the hint falls back to "0.0", but the stored
                // weight below still takes the returned string.
                setHints(etValueWeight, roundTo2DecimalPlaces(value.toDouble()).toString())
            }.onFailure {
                setHints(etValueWeight, "0.0")
            }
        } else {
            runCatching {
                setTexts(etValueWeight, roundTo2DecimalPlaces(weight.toDouble()).toString())
            }.onFailure {
                setTexts(etValueWeight, "0.0")
            }
        }

        // This runs after setTexts, so it overrides what the watcher stored. For example,
        // setWeight("3.456", "kg") shows "3.46" in the field, but weight stays "3.456" until the
        // field is edited.
        this.weight = value
        // For lbs or kg the switch is set and its listener sets weightUnit. Any other unit hides
        // the switch and is stored verbatim.
        if (unit == "lbs" || unit == "kg") {
            susvUnitWeight.setUnit(unit, true)
        } else {
            weightUnit = unit
            susvUnitWeight.visibility = View.GONE
        }

        return this
    }

    fun setHeight(height: String, unit: String): ScaleRecordAddDialog02 {
        var value = height
        if (!childId.isNullOrEmpty() && height.toFloat() == 0f) {
            value = getInfoByChildMonth(1, unit)
            setHints(etValueHeight, roundTo2DecimalPlaces(value.toDouble()).toString())
        } else {
            setTexts(etValueHeight, roundTo2DecimalPlaces(height.toDouble()).toString())
        }

        this.height = value
        // Turns "inches" into "inch" so it matches the switch's unit names, while "cm" passes
        // through unchanged.
        heightUnit = unit.replace("es", "")
        // setHeight and setHc both overwrite the shared heightUnit, so the unit from the later
        // call wins.
        susvUnitHeight.setUnit(heightUnit, true)
        return this
    }

    /**
     * Same flow as setHeight, with suggestion type 2 and the head circumference field and switch.
     */
    fun setHc(hc: String, unit: String): ScaleRecordAddDialog02 {
        var value = hc
        if (!childId.isNullOrEmpty() && hc.toFloat() == 0f) {
            value = getInfoByChildMonth(2, unit)
            setHints(etValueHc, roundTo2DecimalPlaces(value.toDouble()).toString())
        } else {
            setTexts(etValueHc, roundTo2DecimalPlaces(hc.toDouble()).toString())
        }

        this.hc = value
        heightUnit = unit.replace("es", "")
        susvUnitHc.setUnit(heightUnit, true)
        return this
    }

    /**
     * Only the weight row is affected. Disabling removes its step buttons and locks its unit
     * switch, while enabling only re-enables the field.
     */
    fun setEditEnable(editEnable: Boolean): ScaleRecordAddDialog02 {
        etValueWeight.isEnabled=editEnable
        if (!editEnable){
            ivSubWeight.visibility=View.GONE
            ivAddWeight.visibility=View.GONE
            susvUnitWeight.isEnabled=false
        }
        return this
    }

    /**
     * BigDecimal(Double) takes the exact binary value, so HALF_UP sees 2.675 as slightly below it
     * and gives 2.67. Converting back to Double drops trailing zeros, so 3.10 shows as "3.1".
     */
    private fun roundTo2DecimalPlaces(value: Double): Double {
        val bigDecimal = BigDecimal(value)
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * The cursor moves to the end only when the field is focused, so typing after a programmatic
     * change or a step button continues at the end.
     */
    private fun setTexts(editText: EditText, text: String) {
        editText.setText(text)
        if (editText.hasFocus()) {
            editText.setSelection(editText.getText().length)
        }
    }

    /**
     * Setting a hint leaves the text as it is. The selection is therefore placed at the current
     * text length, which is 0 for an empty field.
     */
    private fun setHints(editText: EditText, text: String) {
        editText.hint = text
        if (editText.hasFocus()) {
            editText.setSelection(editText.getText().length)
        }
    }

    /**
     * @param type 0 重量，1 身长，2 头围
     * @param  unit kg、lbs、cm、inch
     */
    private fun getInfoByChildMonth(type: Int, unit: String): String {
        // This value is returned when the child, its birthday, or a well-formed birthday is
        // missing. Setters then hint "0.0" and store "0".
        val gro_weight_75 = "0"
        val firstBirth = ChildModel.getInstance().getChildByChildId(childId)
        if (firstBirth != null) {
            // Returning here leaves the cached suggestion fields untouched.
            val birthday = firstBirth.profile?.birthday ?: return gro_weight_75
            // A missing gender falls back to "1", which picks the boy tables. Any other value uses
            // the girl tables.
            val genderStr = firstBirth.profile?.gender ?: "1"
            // The indexes read the birthday as month, day, year, the same order as the MM-dd-yyyy
            // format.
            val date075MonthYear = birthday.split("-")
            if (date075MonthYear.size != 3) return gro_weight_75
            val birYear = date075MonthYear[2].toInt()
            // Age in months is the year difference times 12, plus the month difference, plus the
            // day difference divided by 31 and rounded. For example, born on the 20th of March
            // with today the 5th of January the next year: 12 + (1 - 3) + round(-15/31 = -0.48 →
            // 0) = 10.
            val month =
                (Calendar.getInstance().get(Calendar.YEAR) - birYear) * 12 + (Calendar.getInstance()
                    .get(Calendar.MONTH) + 1 - date075MonthYear.first()
                    .toInt()) + ((Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - date075MonthYear[1].toInt()) / 31f).roundToInt()
            val g075 = "孩子生日(月-日-年)：$birthday 孩子月份：${month}"
            Log.i("ScaleRecordAdd", g075)

            // Only the view's arrays are read, so one instance is enough for every lookup.
            if (scaleCharView == null) scaleCharView = ScaleHistoryDataView(context)

            if (genderStr == "1") {
                if (type == 0) {
                    // Both units are cached so a later unit switch can recognise and convert the
                    // suggestion. Pounds are kilograms times 2.2046, so 10.0 kg gives 22.05.
                    weight75Ratekg = roundTo2DecimalPlaces(scaleCharView!!.boyW06[month].toFloat().toDouble()).toString()
                    weight75RateLbs =
                        roundTo2DecimalPlaces((scaleCharView!!.boyW06[month].toFloat() * 2.2046f).toDouble()).toString()
                    // A weight unit other than kg or lbs returns "0", but the two cached rates are
                    // still updated.
                    return if (unit == "kg") weight75Ratekg else if (unit == "lbs") weight75RateLbs else "0"
                } else if (type == 1) {
                    // Inches are centimetres times 0.3937, so 75 cm gives 29.53.
                    height75RateCm = roundTo2DecimalPlaces(scaleCharView!!.boyH06[month].toFloat().toDouble()).toString()
                    height75RateInch =
                        roundTo2DecimalPlaces((scaleCharView!!.boyH06[month].toFloat() * 0.3937f).toDouble()).toString()
                    // Any unit other than "cm" returns the inch value.
                    return if (unit == "cm") height75RateCm else height75RateInch
                } else if (type == 2) {
                    hc75RateCm = roundTo2DecimalPlaces(scaleCharView!!.boyHC06[month].toFloat().toDouble()).toString()
                    hc75RateInch =
                        roundTo2DecimalPlaces((scaleCharView!!.boyHC06[month].toFloat() * 0.3937f).toDouble()).toString()
                    return if (unit == "cm") hc75RateCm else hc75RateInch
                }
            } else {
                if (type == 0) {
                    // Same conversions as the boy branch, reading the girl tables indexed by the
                    // same month.
                    weight75Ratekg = roundTo2DecimalPlaces(scaleCharView!!.girlW06[month].toFloat().toDouble()).toString()
                    weight75RateLbs =
                        roundTo2DecimalPlaces((scaleCharView!!.girlW06[month].toFloat() * 2.2046f).toDouble()).toString()
                    return if (unit == "kg") weight75Ratekg else if (unit == "lbs") weight75RateLbs else "0"
                } else if (type == 1) {
                    height75RateCm = roundTo2DecimalPlaces(scaleCharView!!.girlH06[month].toFloat().toDouble()).toString()
                    height75RateInch =
                        roundTo2DecimalPlaces((scaleCharView!!.girlH06[month].toFloat() * 0.3937f).toDouble()).toString()
                    return if (unit == "cm") height75RateCm else height75RateInch
                } else if (type == 2) {
                    hc75RateCm = roundTo2DecimalPlaces(scaleCharView!!.girlHC06[month].toFloat().toDouble()).toString()
                    hc75RateInch =
                        roundTo2DecimalPlaces((scaleCharView!!.girlHC06[month].toFloat() * 0.3937f).toDouble()).toString()
                    return if (unit == "cm") hc75RateCm else hc75RateInch
                }
            }
            // Reached only for a type other than 0, 1 or 2.
            return "0"


        }
        // Reached when ChildModel finds no child for childId.
        return "0"
    }

    fun setDate(date: String) : ScaleRecordAddDialog02{
        return this
    }
}
