/*
 * Binds each view field of a StartFragment to the view with its resource id, and clears those
 * fields again. inject lets the base injector bind its fields first, then looks up every id under
 * source through the finder and casts the result to the field's declared type. reset runs the base
 * reset, then sets every field back to null so the fragment keeps no views after its layout is
 * gone. StartFragment reaches these methods through ButterKnife.inject in onCreateView and
 * ButterKnife.reset in onDestroyView, so the fields are usable only between those two calls.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

/**
 * The bound on T lets one injector serve StartFragment and any subclass of it, while the
 * superclass injector handles bindings it declares itself.
 */
public class StartFragment$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.fragment.StartFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * source is the root view StartFragment passes to ButterKnife.inject, and the finder resolves
   * every id against it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run before this class's own bindings, so inherited fields are already set when
    // these lines run.
    super.inject(finder, target, source);

    // One local is reused for every lookup, since each found view is stored in its field at once.
    View view;
    // findRequiredView throws when the layout has no view with this id, and the quoted description
    // names the field in that error, so a renamed layout id fails here instead of later with a
    // null field.
    view = finder.findRequiredView(source, R.id.section_documents, "field 'section_documents'");
    // castView converts the found View to the field's type, such as RelativeLayout here; a view of
    // another class fails with the same field description.
    target.section_documents = finder.castView(view, R.id.section_documents, "field 'section_documents'");
    view = finder.findRequiredView(source, R.id.section_activities, "field 'section_activities'");
    target.section_activities = finder.castView(view, R.id.section_activities, "field 'section_activities'");
    view = finder.findRequiredView(source, R.id.section_tasks, "field 'section_tasks'");
    target.section_tasks = finder.castView(view, R.id.section_tasks, "field 'section_tasks'");
    view = finder.findRequiredView(source, R.id.section_appointments, "field 'section_appointments'");
    target.section_appointments = finder.castView(view, R.id.section_appointments, "field 'section_appointments'");
    view = finder.findRequiredView(source, R.id.section_cases, "field 'section_cases'");
    target.section_cases = finder.castView(view, R.id.section_cases, "field 'section_cases'");
    // The five disabled_* overlays are bound like the sections, so StartFragment can show them
    // over a section whose permission is denied.
    view = finder.findRequiredView(source, R.id.disabled_activities_view, "field 'disabled_activities_view'");
    target.disabled_activities_view = finder.castView(view, R.id.disabled_activities_view, "field 'disabled_activities_view'");
    view = finder.findRequiredView(source, R.id.disabled_cases_view, "field 'disabled_cases_view'");
    target.disabled_cases_view = finder.castView(view, R.id.disabled_cases_view, "field 'disabled_cases_view'");
    view = finder.findRequiredView(source, R.id.disabled_documents_view, "field 'disabled_documents_view'");
    target.disabled_documents_view = finder.castView(view, R.id.disabled_documents_view, "field 'disabled_documents_view'");
    view = finder.findRequiredView(source, R.id.disabled_tasks_view, "field 'disabled_tasks_view'");
    target.disabled_tasks_view = finder.castView(view, R.id.disabled_tasks_view, "field 'disabled_tasks_view'");
    view = finder.findRequiredView(source, R.id.disabled_appointments_view, "field 'disabled_appointments_view'");
    target.disabled_appointments_view = finder.castView(view, R.id.disabled_appointments_view, "field 'disabled_appointments_view'");
    view = finder.findRequiredView(source, R.id.tv_cases, "field 'tvCases'");
    target.tvCases = finder.castView(view, R.id.tv_cases, "field 'tvCases'");
    view = finder.findRequiredView(source, R.id.lv_cases, "field 'lvCases'");
    target.lvCases = finder.castView(view, R.id.lv_cases, "field 'lvCases'");
    view = finder.findRequiredView(source, R.id.tv_activities, "field 'tvActivities'");
    target.tvActivities = finder.castView(view, R.id.tv_activities, "field 'tvActivities'");
    view = finder.findRequiredView(source, R.id.btn_addActivity, "field 'btnAddActivity'");
    target.btnAddActivity = finder.castView(view, R.id.btn_addActivity, "field 'btnAddActivity'");
    view = finder.findRequiredView(source, R.id.lv_appointments, "field 'lvAppointments'");
    target.lvAppointments = finder.castView(view, R.id.lv_appointments, "field 'lvAppointments'");
    view = finder.findRequiredView(source, R.id.tv_appointments, "field 'tvAppointments'");
    target.tvAppointments = finder.castView(view, R.id.tv_appointments, "field 'tvAppointments'");
    view = finder.findRequiredView(source, R.id.btn_addAppointment, "field 'btnAddAppointment'");
    target.btnAddAppointment = finder.castView(view, R.id.btn_addAppointment, "field 'btnAddAppointment'");
    view = finder.findRequiredView(source, R.id.lv_tasks, "field 'lvTasks'");
    target.lvTasks = finder.castView(view, R.id.lv_tasks, "field 'lvTasks'");
    view = finder.findRequiredView(source, R.id.tv_tasks, "field 'tvTasks'");
    target.tvTasks = finder.castView(view, R.id.tv_tasks, "field 'tvTasks'");
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.tv_office, "field 'tvOffice'");
    target.tvOffice = finder.castView(view, R.id.tv_office, "field 'tvOffice'");
    view = finder.findRequiredView(source, R.id.btn_addTask, "field 'btnAddTask'");
    target.btnAddTask = finder.castView(view, R.id.btn_addTask, "field 'btnAddTask'");
    view = finder.findRequiredView(source, R.id.btn_addDocument, "field 'btnAddDocument'");
    target.btnAddDocument = finder.castView(view, R.id.btn_addDocument, "field 'btnAddDocument'");
    view = finder.findRequiredView(source, R.id.tv_casesCount, "field 'tvCasesCount'");
    target.tvCasesCount = finder.castView(view, R.id.tv_casesCount, "field 'tvCasesCount'");
    view = finder.findRequiredView(source, R.id.tv_appointmentCount, "field 'tvAppointmentCount'");
    target.tvAppointmentCount = finder.castView(view, R.id.tv_appointmentCount, "field 'tvAppointmentCount'");
    view = finder.findRequiredView(source, R.id.tv_tasksCount, "field 'tvTasksCount'");
    target.tvTasksCount = finder.castView(view, R.id.tv_tasksCount, "field 'tvTasksCount'");
    view = finder.findRequiredView(source, R.id.tv_activitiesCount, "field 'tvActivitiesCount'");
    target.tvActivitiesCount = finder.castView(view, R.id.tv_activitiesCount, "field 'tvActivitiesCount'");
    view = finder.findRequiredView(source, R.id.tv_dayOfMonth, "field 'tvDayOfMonth'");
    target.tvDayOfMonth = finder.castView(view, R.id.tv_dayOfMonth, "field 'tvDayOfMonth'");
    view = finder.findRequiredView(source, R.id.tv_dayOfWeek, "field 'tvDayOfWeek'");
    target.tvDayOfWeek = finder.castView(view, R.id.tv_dayOfWeek, "field 'tvDayOfWeek'");
    view = finder.findRequiredView(source, R.id.container_cases, "field 'containerCases'");
    target.containerCases = finder.castView(view, R.id.container_cases, "field 'containerCases'");
    // Only this binding is optional: findOptionalView returns null when the layout lacks the id,
    // matching the @Optional field, so activitiesCases can be null and any caller must allow for
    // that.
    view = finder.findOptionalView(source, R.id.activities_cases, null);
    // castView passes a null view through as null, so a missing optional view leaves the field
    // null rather than throwing.
    target.activitiesCases = finder.castView(view, R.id.activities_cases, "field 'activitiesCases'");
    view = finder.findRequiredView(source, R.id.container_calendar, "field 'containerCalendar'");
    target.containerCalendar = finder.castView(view, R.id.container_calendar, "field 'containerCalendar'");
    view = finder.findRequiredView(source, R.id.container_tasks, "field 'containerTasks'");
    target.containerTasks = finder.castView(view, R.id.container_tasks, "field 'containerTasks'");
    view = finder.findRequiredView(source, R.id.container_documents, "field 'containerDocuments'");
    target.containerDocuments = finder.castView(view, R.id.container_documents, "field 'containerDocuments'");
  }

  /**
   * reset undoes inject for the same target, after the view hierarchy is no longer in use.
   */
  @Override public void reset(T target) {
    // The base reset runs first, mirroring the order in inject.
    super.reset(target);

    // Each field is nulled so the fragment holds no references to views of a layout that has been
    // torn down.
    target.section_documents = null;
    target.section_activities = null;
    target.section_tasks = null;
    target.section_appointments = null;
    target.section_cases = null;
    target.disabled_activities_view = null;
    target.disabled_cases_view = null;
    target.disabled_documents_view = null;
    target.disabled_tasks_view = null;
    target.disabled_appointments_view = null;
    target.tvCases = null;
    target.lvCases = null;
    target.tvActivities = null;
    target.btnAddActivity = null;
    target.lvAppointments = null;
    target.tvAppointments = null;
    target.btnAddAppointment = null;
    target.lvTasks = null;
    target.tvTasks = null;
    target.tvUser = null;
    target.tvOffice = null;
    target.btnAddTask = null;
    target.btnAddDocument = null;
    target.tvCasesCount = null;
    target.tvAppointmentCount = null;
    target.tvTasksCount = null;
    target.tvActivitiesCount = null;
    target.tvDayOfMonth = null;
    target.tvDayOfWeek = null;
    target.containerCases = null;
    // The optional field is cleared too, so it is null after reset whether or not the layout had
    // it.
    target.activitiesCases = null;
    target.containerCalendar = null;
    target.containerTasks = null;
    target.containerDocuments = null;
  }
}
