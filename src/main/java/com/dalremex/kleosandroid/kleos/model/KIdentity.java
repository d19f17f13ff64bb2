package com.dalremex.kleosandroid.kleos.model;

/**
 * Android friendly representation of a party or an office member of a case.
 */
public class KIdentity extends KleosModel {
}
