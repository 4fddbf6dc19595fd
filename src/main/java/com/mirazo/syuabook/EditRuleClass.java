/*
 * Plain holder for one semester's modify period: six public string fields, set once by the
 * constructor and read directly by other code. The values stay as the server's text, neither
 * parsed nor checked.
 */
package com.mirazo.syuabook;

/**
 * One modify period of a semester, as rb_login.php sends it in currentModifyDateDBList.
 */
public class EditRuleClass {
	public String sugang_semester_num;
	public String current_modify_date_num;
	public String modify_start_date;
	public String modify_end_date;
	public String modify_sugang_start_date;
	public String modify_sugang_end_date;

	/**
	 * Arguments are taken in field order, so a caller must pass them in exactly this sequence.
	 */
	public EditRuleClass(String sugang_semester_num, String current_modify_date_num,
			String modify_start_date, String modify_end_date,
			String modify_sugang_start_date, String modify_sugang_end_date) {
		this.sugang_semester_num = sugang_semester_num;
		this.current_modify_date_num = current_modify_date_num;
		this.modify_start_date = modify_start_date;
		this.modify_end_date = modify_end_date;
		this.modify_sugang_start_date = modify_sugang_start_date;
		this.modify_sugang_end_date = modify_sugang_end_date;
	}
}
