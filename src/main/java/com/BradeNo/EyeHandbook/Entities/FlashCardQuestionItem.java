/*
 * One flash card with its deck, question, answer and attempt flags. The no-argument constructor
 * runs clear(), so each new card starts with zero ids, empty text and false flags.
 */
package com.BradeNo.EyeHandbook.Entities;

public class FlashCardQuestionItem
{
	public int CardId;
	public int CardDeckId;
	public String Question;
	public String Answer;
	public boolean IsAttempted;
	public boolean IsCorrect;
	public boolean IsFavourite;

public FlashCardQuestionItem()
{
	this.clear();
}

public void clear()
{
	CardId = 0;
	CardDeckId = 0;
	Question = "";
	Answer = "";
	IsAttempted = false;
	IsCorrect = false;
	IsFavourite = false;
}

public FlashCardQuestionItem copy()
{
	FlashCardQuestionItem copy = new FlashCardQuestionItem();
	copy.CardId = this.CardId;
	copy.CardDeckId = this.CardDeckId;
	copy.Question = this.Question;
	copy.Answer = this.Answer;
	copy.IsAttempted = this.IsAttempted;
	copy.IsCorrect = this.IsCorrect;
	copy.IsFavourite = this.IsFavourite;
	
	return copy;
}

/**
 * Joins deck id, card id, question and answer with colons: deck 3, card 12, "Q" and "A" give
 * "3:12:Q:A".
 */
public String toString()
{
    String str = "" + CardDeckId
    + ":" + CardId
    + ":" + Question
    + ":" + Answer;
    return str;
}
}
