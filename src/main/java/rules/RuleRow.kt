/*
 * Holds the text of one rule row.
 */
package rules

class RuleRow(val text: String)
