package com.aspose.email;

/**
 * The modes the library runs in.
 */
enum LicenseMode {
	Evaluation
}
