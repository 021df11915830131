/*
 * Declares an ObjectBox entity whose only stored field is a nullable Long id marked with @Id.
 */
package com.dravafen.baby.db.entity;

import android.annotation.SuppressLint;

import com.dravafen.repository.db.entity.BaseEntity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
@SuppressLint("ParcelCreator")
public class EmptyEntity extends BaseEntity {

    @Id
    public Long id;
}
