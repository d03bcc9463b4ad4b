/*
 * Serializable question and answer pair with data class equality and copy.
 */
package com.bradatia.data.model.entity

import java.io.Serializable

data class AnswerBean(val question: String, val answer: String) : Serializable
