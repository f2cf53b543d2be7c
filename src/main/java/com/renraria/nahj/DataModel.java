package com.renraria.nahj;

/**
 * One search result: the entry's Id within its section (Father) and the title shown for it.
 */
public class DataModel {
	int id;
	int father;
	String title;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getFather() {
		return father;
	}

	public void setFather(int father) {
		this.father = father;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
