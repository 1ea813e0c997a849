/*
 * PieItem is another name for PieChartItem, usable from Kotlin code only.
 */
package ellanix

typealias PieItem = PieChartItem
