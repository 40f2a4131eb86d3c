/*
 * Plain record of an option's name and id with its question id.
 */
package cn.solrelin.entertainment.psychtest.entity;

public class OptionsItem {
	public int iQuestionId;
	public String optionName;
	public int optionId;
}
