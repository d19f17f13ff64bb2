package com.aspose.email;

/**
 * The licence state the library checks: it stays in evaluation mode, as no licence is accepted.
 */
class License2 {

	static LicenseMode getLicenseMode() {
		return LicenseMode.Evaluation;
	}
}
