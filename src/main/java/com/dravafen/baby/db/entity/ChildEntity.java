/*
 * Holds a child's profile as strings plus two ints, and every setter both assigns its field and
 * adds that field's exact name to the modified-field collection from BaseEntity, so code reading
 * that collection can tell which fields were set. childId and userId carry the BoxUnique
 * annotation. ChildEntityCursor stores these objects by reading the getters and calling setId with
 * the id it gets back.
 */
package com.dravafen.baby.db.entity;

import com.dravafen.baby.db.annotations.BoxUnique;
import com.dravafen.repository.db.entity.BaseEntity;

public class ChildEntity extends BaseEntity {
	private String birthday;
	private String gender;
	/**
	 * Weight and height are kept as strings beside separate unit strings and are stored as text,
	 * with no numeric conversion.
	 */
	private String weight;
	private String height;
	private String weight_unit;
	private String height_unit;
	/**
	 * An unset sortIndex or isShare is 0 and is stored as 0, whereas the string fields can stay
	 * null.
	 */
	private int sortIndex;
	private Long id;
	@BoxUnique
	private String childId;
	private String nickname;
	private String avatar;
	private String type;
	private int isShare;

	@BoxUnique
	private String userId;

	public String getBirthday() {
		return birthday;
	}

	// Each setter records its field, as EntityFieldSetAspect does for the entities that were woven.
	public void setBirthday(String birthday) {
		this.birthday = birthday;
		getModifyField().add("birthday");
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
		getModifyField().add("gender");
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
		getModifyField().add("weight");
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
		getModifyField().add("height");
	}

	public String getWeight_unit() {
		return weight_unit;
	}

	public void setWeight_unit(String weight_unit) {
		this.weight_unit = weight_unit;
		getModifyField().add("weight_unit");
	}

	public String getHeight_unit() {
		return height_unit;
	}

	public void setHeight_unit(String height_unit) {
		this.height_unit = height_unit;
		getModifyField().add("height_unit");
	}

	public int getSortIndex() {
		return sortIndex;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
		getModifyField().add("sortIndex");
	}

	public Long getId() {
		return this.id;
	}

	/**
	 * ChildEntityCursor.put calls this after every store, so a freshly stored child also has "id"
	 * recorded as a modified field.
	 */
	public void setId(Long id) {
		this.id = id;
		getModifyField().add("id");
	}

	public String getChildId() {
		return childId;
	}

	public void setChildId(String childId) {
		this.childId = childId;
		getModifyField().add("childId");
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
		getModifyField().add("nickname");
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
		getModifyField().add("avatar");
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
		getModifyField().add("type");
	}

	public int getIsShare() {
		return isShare;
	}

	public void setIsShare(int isShare) {
		this.isShare = isShare;
		getModifyField().add("isShare");
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
		getModifyField().add("userId");
	}


}
