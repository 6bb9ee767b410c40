/*
 * Holds the add-or-edit state for one experience entry and mirrors each edit into the
 * SavedStateHandle so restoreState can rebuild the LiveData after the process is recreated.
 * restoreState prefers saved-state keys and falls back to the JSON item stored under
 * experience_item, so it must run before the screen reads type, years or description.
 * setExperienceType must come before onYearsExperienceChanged, which ignores input while no type
 * is set. The text and year setters write only saved state, not the LiveData, and analytics go
 * through ChildcareActions at creation and on save.
 */
package com.teltanix.driver.signUp.experienceAdd

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.teltanix.driver.R
import app.childcare.ChildcareActions
import app.driver.profile2.ResourceFormatter
import extensions.driverApp
import resetdialog.DataResetViewModel
import com.teltanix.driver.signUp.enums.ExperienceType
import mp.localizeExperienceType
import com.teltanix.driver.signUp.experienceAdd.model.AddedExperienceItem
import com.teltanix.driver.util.GsonConfig

class AddExperienceViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    val aeAnalytics : ChildcareActions,
    val res: ResourceFormatter) : DataResetViewModel(application){

    private val experienceTypeData: MutableLiveData<ExperienceType> = MutableLiveData()
    val experienceType : LiveData<ExperienceType> = experienceTypeData

    private val yearsData: MutableLiveData<Float> = MutableLiveData()
    private val childYearsData : MutableLiveData<Float> = MutableLiveData()

    private val descriptionData: MutableLiveData<String> = MutableLiveData()

    private val editingData: MutableLiveData<Boolean> = MutableLiveData()

    private val childcareVisibleData: MutableLiveData<Boolean> = MutableLiveData()
    val childcareVisible: LiveData<Boolean> = childcareVisibleData

    private val yearsTextData: MutableLiveData<String> = MutableLiveData()
    val yearsText: LiveData<String> = yearsTextData

    private val childcareTextData: MutableLiveData<String> = MutableLiveData()
    val childcareText: LiveData<String> = childcareTextData

    var addedItem : AddedExperienceItem? = null

    var uniqueId : String? = null

    var experienceTypeValue : ExperienceType? = null
        private set

    /**
     * Types for which the main years value is also copied into the childcare years.
     */
    private val childcareTypes = arrayOf(
        ExperienceType.PARENT,
        ExperienceType.FOSTER_PARENT,
        ExperienceType.NANNY_BABYSITTER,
        ExperienceType.DAYCARE_WORKER,
        ExperienceType.PRESCHOOL_K12_TEACHER,
        ExperienceType.PRESCHOOL_K12_AID,
        ExperienceType.STUDENT_DRIVER,
        ExperienceType.VOLUNTEER_WITH_CHILDREN
    )

    /**
     * Types that hide the childcare field and force its years to zero.
     */
    private val seniorTypes = arrayOf(ExperienceType.CAREGIVER_FOR_SENIORS, ExperienceType.VOLUNTEER_WITH_SENIORS)

    val years : LiveData<Float> = yearsData
    val childYears : LiveData<Float> = childYearsData
    val description : LiveData<String> = descriptionData
    val editing : LiveData<Boolean> = editingData


    init {
        // A missing editing flag counts as not editing for the caregiver status event.
        val editing = savedStateHandle.get<Boolean>("editing") ?: false
        aeAnalytics.sendCaregiverStatus(editing)


    }

    fun onYearsExperienceChanged(years : Float){
        val experienceType = experienceTypeValue ?: return
        // Example: NANNY_BABYSITTER with 3 sets childcare years to 3 and shows the field,
        // CAREGIVER_FOR_SENIORS hides it and sets 0, and DOCTOR shows it but leaves childcare
        // years unchanged.
        if(childcareTypes.contains(experienceType)){
            childYearsData.value = years
        }
        val showChildcare = experienceType.isNotSenior()
        childcareVisibleData.value = showChildcare
        if(!showChildcare){
            childYearsData.value = 0f
        }
        // Only saved state is updated here, not yearsData; the next restoreState reads this value.
        savedStateHandle.set<Float>("years_experience_key", years)

    }

    private fun ExperienceType.isNotSenior(): Boolean {
        return !seniorTypes.contains(this)
    }

    fun restoreState(){
        val itemJson = savedStateHandle.get<String>("experience_item")
        // A null JSON string gives no item, leaving every fallback below null.
        val addedItem : AddedExperienceItem? = if(itemJson!= null){
            GsonConfig.gson.fromJson(itemJson, AddedExperienceItem::class.java)
        } else null
        val editing = savedStateHandle.get<Boolean>("editing")
        this.addedItem = addedItem
        uniqueId = addedItem?.uniqueId
        addedItem?.type?.let {
            childcareVisibleData.value = it.isNotSenior()
        }

        // A type chosen in this session wins over the stored item's type.
        experienceTypeValue = savedStateHandle.get<ExperienceType>("experience_type_key") ?:addedItem?.type
        experienceTypeValue?.let {
            experienceTypeData.value = it
        }
        (savedStateHandle.get<Float>("years_experience_key") ?:addedItem?.yearsExperience?.toFloat())?.let {
            yearsData.value = it
        }
        (savedStateHandle.get<Float>("years_childcare_experience_key") ?:addedItem?.yearsChildExperience?.toFloat())?.let {
            childYearsData.value = it
        }
        (savedStateHandle.get<String>("description_key")?:addedItem?.description)?.let {
            descriptionData.value = it
        }
        // Only a true flag sets editing; null or false leaves the LiveData unset, which isEditing
        // reads as false.
        if(editing == true){
            editingData.value = true
        }
    }

    fun setDescription(text : String){
        savedStateHandle.set<String>("description_key", text)
    }

    fun setExperienceType(type : ExperienceType){
        experienceTypeValue = type
        savedStateHandle.set<ExperienceType>("experience_type_key", type)

    }

    fun saveExperience(item : AddedExperienceItem){
        // The event receives the string from localizeExperienceType, not the enum value.
        val experienceType = item.type.localizeExperienceType(driverApp)
        aeAnalytics.sendChildcareSelection(experienceType,
            item.yearsExperience,
            item.yearsChildExperience,
            item.description)
    }

    fun isEditing(): Boolean {
        return editing.value == true
    }

    fun setChildYears(childYears: Float) {
        savedStateHandle.set<Float>("years_childcare_experience_key", childYears)

    }

    fun updateChildcareText(years: Float) {
        childcareTextData.value = formatYears(years)
    }

    fun updateYearsText(years: Float) {
        yearsTextData.value = formatYears(years)
    }

    fun formatYears(years : Float) : String{
        // Values under one year give an empty string; otherwise the value is truncated, so 2.7 is
        // formatted with the plural form for 2.
        if(years < 1f) return ""
        else return res.getPluralString(R.plurals.num_years, years.toInt())
    }

    companion object

}
