/*
 * Gathers constants shared across the app: argument and saved-state keys, navigation, request and
 * media codes, preference names, authorization names, filter keys, String.format patterns and a
 * list of file extensions to block. Most members are final, but the PREF_ keys, the K_ strings and
 * DRAWER_CURRENT_SELECTED_POSITION are plain public static fields that any code can reassign, so
 * they act as shared mutable state. The BLOCK_EXTENSION entries are lowercase with no leading dot,
 * and the array is public, so any caller can change its elements.
 */
package com.dalremex.kleosandroid.kleos;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

//
// Constants class: argument keys and other shared constants
//

public class Const {
    // Navigation Argument Values
    public static final String NAV_FRAGMENT_TYPE = "nav_fragment_type";

    /**
     * Values stored under the NAV_FRAGMENT_TYPE key; they must stay distinct so the two lists can
     * be told apart.
     */
    public static final int NAV_START_LIST = 1;
    public static final int NAV_CASE_LIST = 2;

    // General Argument Values
    public static final String ARG_FRAGMENT_TYPE = "fragment_type";
    public static final String ARG_AUTO_LOGIN = "auto_login";
    public static final String ARG_ACTIVATE_HEARING_DETAILS = "activate_hearing_details";
    public static final String ARG_HIDE_LIST_ELEMENT = "hide_list_element";
    public static final String ARG_HIDE_TOOLBAR = "hide_toolbar";
    public static final String ARG_HIDE_TITLE_BAR = "hide_title_bar";
    public static final String ARG_HIDE_FILTER_BAR = "hide_filter_bar";
    public static final String ARG_CASE_ID = "case_id";
    public static final String ARG_ACTIVITY_ID = "activity_id";
    public static final String ARG_BILLING_ITEM_ID = "billing_item_id";
    public static final String ARG_APPOINTMENT_ID = "appointment_id";
    public static final String ARG_CONTACT_ID = "contact_id";
    public static final String ARG_TASK_ID = "task_id";
    public static final String ARG_TASK_CATEGORY_ID = "task_category_id";
    public static final String ARG_DOC_TITLE = "doc_title";
    public static final String ARG_DOC_PATH = "doc_path";
    public static final String ARG_EMAIL_PATH = "email_path";
    public static final String ARG_NEW_ITEM = "new_item";
    public static final String ARG_HIDE_BOTTOMBAR = "hide_bottom_bar";
    /**
     * ARG_LOGIN_USERNAME and ARG_LOGIN_PASSWORD hold the same strings as PREF_USERNAME and
     * PREF_PASSWORD, so the two sets of keys address the same entry when used in one store.
     */
    public static final String ARG_LOGIN_USERNAME = "username";
    public static final String ARG_LOGIN_PASSWORD = "password";
    public static final String ARG_LOGIN_SITE = "site";
    public static final String ARG_LOGIN_OFFICE = "office";
    public static final String ARG_LOGIN_DOMAIN = "domain";
    /**
     * Unlike most ARG_ keys, this value is uppercase and equals the constant's own name.
     */
    public static final String ARG_CASE_NAV_POS = "ARG_CASE_NAV_POS";
    public static final String ARG_BIL_POS = "bil_pos";
    public static final String ARG_FROM_DETAIL = "from_detail";
    public static final String ARG_DOC_OBJ = "doc_obj";
    public static final String ARG_DOC_CASE = "doc_case";
    public static final String ARG_ACT_OBJ = "act_obj";
    public static final String ARG_BIL_OBJ = "bil_obj";
    public static final String ARG_IS_HEARING = "is_hearing";
    public static final String ARG_KLEOS_DATA_DIRECTORY = "Kleos Data";
    public static final String ARG_CASE_SELECTION = "case_selection";
    public static final String ARG_PARTICIPANT_ID = "participant_id";
    public static final String ARG_CONTACT_SELECTION = "contact_selection";
    public static final String ARG_CONTACTS_TYPE = "contacts_type";
    public static final String ARG_START_DATE = "key_start_date";

    // Fragment Request Values
    public static final int REQUEST_CODE_CASE_SELECTION = 8001;
    /**
     * The request codes must differ from each other so that a returned result can be matched to
     * the request that produced it.
     */
    public static final int REQUEST_CODE_PARTICIPANT_SELECTION = 8002;

    // Media Type Values
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    public static final int MEDIA_TYPE_ALL = 3;

    // Result and saved state keys
    public static final String KEY_GROUNDY_RESULT = "key_groundy_result";
    public static final String KEY_SAVE_STATE_OBJECT = "key_save_state_object";

    // Preference Values
    public static String PREF_AUTOLOGIN = "pref_auto_login";
    /**
     * The PREF_ names are not final, so an assignment anywhere changes the key that every later
     * read and write uses.
     */
    public static String PREF_USERNAME = "username";
    public static String PREF_PASSWORD = "password";
    public static String PREF_OFFICE = "office";
    public static String PREF_CULTURE = "culture";
    public static String PREF_EXTENSION = "extension";
    public static String PREF_URL_SERVER = "pref_server_url";
    public static String PREF_URL_STREAMING_SERVER = "pref_server_url_streaming";

    // Drawer
    public static final String CASE_DETAIL_NAV = "CASE_DETAIL_NAV";
    /**
     * Starts at 0, which EDrawerItem.valueFromInt maps to HOME; any code can overwrite it, and
     * nothing here saves it.
     */
    public static int DRAWER_CURRENT_SELECTED_POSITION = 0;

    public static String K_REVISION_NUMBER = "1";
    public static String K_VERSION = "2.6";
    public static final String REALM_NAME = "kleos_realm";
    /**
     * Accepts text like /Date(1234+0100)/, which is the output of FORMAT_DATE_SERVER given 1234
     * and "+0100". Only digits, plus and minus may appear inside the parentheses, so an empty pair
     * /Date()/ also matches.
     */
    public static final String REGEXP_PARSE_DATE_SERVER = "^/Date\\([0-9\\+-]*\\)/$";

    // Conditional Authorization
    public static final String AUTH_VIEW_FINANCIAL_DATA = "Timesheet.ViewFinancialData";
    /**
     * Authorization names are dotted strings, and the constant names drop the dots; for example,
     * AUTH_EDIT_TIMESHEETCASE_DATA holds Timesheet.Case.Edit.
     */
    public static final String AUTH_EDIT_TIMESHEET_DATA = "Timesheet.Edit";
    public static final String AUTH_EDIT_TIMESHEETCASE_DATA = "Timesheet.Case.Edit";

    // Authorization Areas
    public static final String AUTH_AREA_ACCOUNTING = "Accounting";
    public static final String AUTH_AREA_ACCOUNTINGCASE = "Accounting.Case";
    public static final String AUTH_AREA_AUTHORIZATIONPROFILE = "Authorization.Profile";
    public static final String AUTH_AREA_BILLING = "Billing";
    public static final String AUTH_AREA_BILLINGADVANCED = "Billing.Advanced";
    public static final String AUTH_AREA_BILLINGCASE = "Billing.Case";
    public static final String AUTH_AREA_CALENDAR = "Calendar";
    public static final String AUTH_AREA_CALCULATIONS = "Calculations";
    public static final String AUTH_AREA_CASE = "Case";
    public static final String AUTH_AREA_COLLABORATIONPORTAL = "CollaborationPortal";
    public static final String AUTH_AREA_DATABOX = "DataBox";
    public static final String AUTH_AREA_DOCUMENT = "Document";
    public static final String AUTH_AREA_EBARREAU = "EBarreau";
    public static final String AUTH_AREA_IDENTITY = "Identity";
    public static final String AUTH_AREA_LAMYLEX = "Lamylex";
    public static final String AUTH_AREA_LEXNET = "LexNet";
    public static final String AUTH_AREA_POLISWEB = "PolisWeb";
    public static final String AUTH_AREA_SEARCH = "Search";
    public static final String AUTH_AREA_SETUP = "Setup";
    public static final String AUTH_AREA_TASK = "Task";
    public static final String AUTH_AREA_TIMESHEET = "Timesheet";
    public static final String AUTH_AREA_TIMESHEETCASE = "Timesheet.Case";

    // Filter
    public static final String FIL_TASK_SUBJECT_DESCRIPTION = "task_subject_description";
    public static final String FIL_TASK_START_DATE = "task_start_date";
    public static final String FIL_TASK_END_DATE = "task_end_date";
    public static final String FIL_TASK_STATUS_ID = "task_status_id";
    public static final String FIL_TASK_GROUP_ID = "task_group_id";
    public static final String FIL_TASK_IDENTITY_ID = "task_identity_id";
    public static final String FIL_TASK_DATE_SORT = "task_date_sort";
    public static final String FIL_TASK_CASE_ID = "task_case_id";
    public static final String FIL_TASK_CASE_SORT = "task_case_sort";

    // Date formats
    public static final String FORMAT_DATE_SERVER = "/Date(%d%s)/";

    // Calendar date formats
    public static final String FORMAT_CALENDAR_REF = "%s - %s";

    // Timesheet billing formats
    public static final String FORMAT_BILLING_QUANTITY_DEFAULT = "%.0f";
    /**
     * Example: "h", 2.5 and "x" give "h 3 x", because %.0f rounds half up.
     */
    public static final String FORMAT_BILLING_QUANTITY_DEFAULT_ADP = "%s %.0f %s";
    /**
     * Two ints zero-padded to two digits: 1 and 5 give 01:05, while values of 100 or more print
     * all their digits, so 100 and 5 give 100:05.
     */
    public static final String FORMAT_BILLING_QUANTITY_TIMEBASED = "%02d:%02d";
    public static final String FORMAT_BILLING_QUANTITY_TIMEBASED_ADP = "%02d:%02d %s";
    /**
     * String.format without a Locale uses the default locale, so 3.456 becomes 3.46 or 3,46
     * depending on the device setting.
     */
    public static final String FORMAT_BILLING_AMOUNT = "%.2f";


    // Auth username format
    public static final String FORMAT_AUTH_USERNAME = "%s@%s";

    // Current user format
    public static final String FORMAT_CURRENT_USER = "%s<!!>%d<!!>%s<!!>%s";

    /**
     * SimpleDateFormat keeps parsing state, so this one shared instance must not be used by
     * several threads at once; its locale is fixed from Locale.getDefault() when the class loads.
     */
    public static final DateFormat FORMAT_DATE_FOLLOW_UP = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

    // Titles
    public static final String ARG_TITLE = "title";

    // Array with the extensions to block
    public static final String[] BLOCK_EXTENSION = { "ade", "adp", "asa", "ashx", "asmx", "asp", "bas", "bat", "cdx", "cer",
            "chm", "class", "cmd", "com", "config", "cnt", "cpl", "crt", "csh", "der", "dll", "exe", "fxp", "gadget", "grp",
            "hlp", "hpj", "hta", "htr", "htw", "ida", "idc", "idq", "ins", "isp", "its", "jse", "json", "ksh", "lnk", "mad",
            "maf", "mag", "mam", "maq", "mar", "mas", "mat", "mau", "mav", "maw", "mcf", "mda", "mdb", "mde", "mdt", "mdw",
            "mdz", "ms-one-stub", "msc", "msh", "msh1", "msh1xml", "msh2", "msh2xml", "mshxml", "msi", "msp", "mst", "ops",
            "pcd", "pif", "pl", "prf", "prg", "printer", "ps1", "ps1xml", "ps2", "ps2xml", "psc1", "psc2", "pst",
            "reg", "rem", "scf", "scr", "sct", "shb", "shs", "shtm", "shtml", "soap", "stm", "svc", "url", "vb", "vbe", "vbs",
            "vsix", "ws", "wsc", "wsf", "wsh", "xamlx" };
}
