package com.BradeNo.EyeHandbook.utils;

import com.BradeNo.EyeHandbook.Entities.FlashCardQuestionItem;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileParser {

    /**
     * Reads a flash card deck file: one card a line, "CardId,Question,Answer" (or
     * "Question,Answer", the cards then numbered from 1); fields may be quoted with "..." and
     * contain commas, doubled quotes and line breaks. A first line naming the columns is skipped.
     * Returns null when the file cannot be read.
     */
    public static ArrayList<FlashCardQuestionItem> parseFlashCardQuestionsCSV(String path, int deckId) {
        ArrayList<FlashCardQuestionItem> cards = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            List<List<String>> rows = parse(reader);
            int number = 0;
            for (int r = 0; r < rows.size(); r++) {
                List<String> fields = rows.get(r);
                if (fields.size() < 2) continue;
                if (r == 0 && fields.toString().toLowerCase().contains("question")) continue;
                FlashCardQuestionItem item = new FlashCardQuestionItem();
                item.CardDeckId = deckId;
                number++;
                if (fields.size() >= 3 && fields.get(0).trim().matches("\\d+")) {
                    item.CardId = Integer.parseInt(fields.get(0).trim());
                    item.Question = fields.get(1).trim();
                    item.Answer = fields.get(2).trim();
                } else {
                    item.CardId = number;
                    item.Question = fields.get(0).trim();
                    item.Answer = fields.get(1).trim();
                }
                cards.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return cards;
    }

    private static List<List<String>> parse(BufferedReader reader) throws java.io.IOException {
        List<List<String>> rows = new ArrayList<>();
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        int c;
        while ((c = reader.read()) != -1) {
            char ch = (char) c;
            if (quoted) {
                if (ch == '"') {
                    reader.mark(1);
                    int next = reader.read();
                    if (next == '"') field.append('"');
                    else {
                        quoted = false;
                        if (next != -1) reader.reset();
                    }
                } else {
                    field.append(ch);
                }
            } else if (ch == '"') {
                quoted = true;
            } else if (ch == ',') {
                fields.add(field.toString());
                field.setLength(0);
            } else if (ch == '\n' || ch == '\r') {
                if (ch == '\r') {
                    reader.mark(1);
                    if (reader.read() != '\n') reader.reset();
                }
                fields.add(field.toString());
                field.setLength(0);
                if (!(fields.size() == 1 && fields.get(0).isEmpty())) rows.add(fields);
                fields = new ArrayList<>();
            } else if (ch != '\uFEFF') {
                field.append(ch);
            }
        }
        fields.add(field.toString());
        if (!(fields.size() == 1 && fields.get(0).isEmpty())) rows.add(fields);
        return rows;
    }
}
