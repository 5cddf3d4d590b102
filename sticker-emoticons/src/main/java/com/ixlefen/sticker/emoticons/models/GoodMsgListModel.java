/*
 * Plain data holder in three levels: the top level keeps an IntentionId, a Slug and a list of
 * Texts entries, and each entry pairs one Text record with one Scoring record. The nested types
 * are inner (non-static) classes, so a Texts needs an enclosing GoodMsgListModel and a Text or
 * Scoring needs an enclosing Texts. Every scalar value is kept as a String and every collection as
 * an ArrayList, with no parsing, validation or defaults, so each field stays null until its setter
 * runs. The toString methods chain down the levels to render the whole tree in one string.
 */
package com.ixlefen.sticker.emoticons.models;

import java.util.ArrayList;

public class GoodMsgListModel
{
    /**
     * Identifier at the top level; nothing here links it to the IntentionId carried by each nested
     * Text, so the two can differ.
     */
    private String IntentionId;

    /**
     * The field name matches the inner type name Texts: where a bare Texts names a type it means
     * the class, and where it names a value it means this list. Null until setTexts is called.
     */
    private ArrayList<Texts> Texts;

    private String Slug;

    public String getIntentionId ()
    {
        return IntentionId;
    }

    public void setIntentionId (String IntentionId)
    {
        this.IntentionId = IntentionId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this model.
     */
    public ArrayList<com.ixlefen.sticker.emoticons.models.GoodMsgListModel.Texts> getTexts() {
        return Texts;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through getTexts
     * and toString; null is accepted.
     */
    public void setTexts(ArrayList<com.ixlefen.sticker.emoticons.models.GoodMsgListModel.Texts> Texts) {
        this.Texts = Texts;
    }

    public String getSlug ()
    {
        return Slug;
    }

    public void setSlug (String Slug)
    {
        this.Slug = Slug;
    }

    @Override
    public String toString()
    {
        // Null fields print as null and the list prints through ArrayList.toString, which calls
        // each entry's toString, so one call dumps every level; for example, with Slug unset and
        // an empty list the text ends with "Texts = [], Slug = null]".
        return "ClassPojo [IntentionId = "+IntentionId+", Texts = "+Texts+", Slug = "+Slug+"]";
    }

    /**
     * One scored entry. Being an inner class, it can only be created as outerModel.new Texts(),
     * and each instance keeps a hidden reference to that enclosing model.
     */
    public class Texts
    {
        private Text Text;

        private Scoring Scoring;

        /**
         * The qualified name picks out the nested Text type rather than the field called Text; the
         * same holds for Scoring below.
         */
        public GoodMsgListModel.Texts.Text getText ()
        {
            return Text;
        }

        public void setText (GoodMsgListModel.Texts.Text Text)
        {
            this.Text = Text;
        }

        public GoodMsgListModel.Texts.Scoring getScoring ()
        {
            return Scoring;
        }

        public void setScoring (GoodMsgListModel.Texts.Scoring Scoring)
        {
            this.Scoring = Scoring;
        }

        @Override
        public String toString()
        {
            // Uses the same ClassPojo label as the other levels, so nested output can only be told
            // apart by the field names inside the brackets.
            return "ClassPojo [Text = "+Text+", Scoring = "+Scoring+"]";
        }

        /**
         * Counters and ranks for the entry, all stored as Strings; any numeric use needs the
         * caller to parse them, and parsing with Integer.parseInt throws NumberFormatException on
         * a null or non-numeric value.
         */
        public class Scoring
        {
            private String NbDisplays;

            private String Rank;

            private String DenseRank;

            private String NbShares;

            private String Score;

            public String getNbDisplays ()
            {
                return NbDisplays;
            }

            public void setNbDisplays (String NbDisplays)
            {
                this.NbDisplays = NbDisplays;
            }

            public String getRank ()
            {
                return Rank;
            }

            public void setRank (String Rank)
            {
                this.Rank = Rank;
            }

            public String getDenseRank ()
            {
                return DenseRank;
            }

            public void setDenseRank (String DenseRank)
            {
                this.DenseRank = DenseRank;
            }

            public String getNbShares ()
            {
                return NbShares;
            }

            public void setNbShares (String NbShares)
            {
                this.NbShares = NbShares;
            }

            public String getScore ()
            {
                return Score;
            }

            public void setScore (String Score)
            {
                this.Score = Score;
            }

            @Override
            public String toString()
            {
                // Prints the five values in declaration order; unset ones appear as null.
                return "ClassPojo [NbDisplays = "+NbDisplays+", Rank = "+Rank+", DenseRank = "+DenseRank+", NbShares = "+NbShares+", Score = "+Score+"]";
            }
        }

        /**
         * The record itself. Inner class of Texts, so it is created as entry.new Text() from an
         * existing Texts instance.
         */
        public class Text
        {
            private String Updated;

            private String Abstract;

            private String TextId;

            private String Culture;

            /**
             * This and the other ArrayList fields (AvailableCultures, TagIds, OtherRealizationIds)
             * are held by reference, like the outer Texts list, and stay null until set.
             */
            private ArrayList<String> SuggestedImages;

            private String ReferenceUrl;

            /**
             * Kept as a String; nothing here converts it to a boolean, so any check has to compare
             * the text.
             */
            private String IsQuote;

            private String Author;

            private String ImageUrl;

            private ArrayList<String> AvailableCultures;

            private String Impersonal;

            /**
             * Separate from the top-level IntentionId; no setter keeps the two in step.
             */
            private String IntentionId;

            private String Sender;

            private String Created;

            private String Target;

            private String IntentionSlug;

            private ArrayList<String> TagIds;

            private String Content;

            private String IntentionPrototypeSlug;

            private String IntentionLabel;

            private String SortBy;

            private String Status;

            private String PoliteForm;

            private String PrototypeId;

            private String Proximity;

            private ArrayList<String> OtherRealizationIds;

            public String getUpdated ()
            {
                return Updated;
            }

            public void setUpdated (String Updated)
            {
                this.Updated = Updated;
            }

            public String getCulture ()
            {
                return Culture;
            }

            public void setCulture (String Culture)
            {
                this.Culture = Culture;
            }

            /**
             * Like every list getter in this class, returns the stored reference, so edits made
             * through it change this record.
             */
            public ArrayList<String> getSuggestedImages ()
            {
                return SuggestedImages;
            }

            public void setSuggestedImages (ArrayList<String> SuggestedImages)
            {
                this.SuggestedImages = SuggestedImages;
            }

            public String getReferenceUrl ()
            {
                return ReferenceUrl;
            }

            public void setReferenceUrl (String ReferenceUrl)
            {
                this.ReferenceUrl = ReferenceUrl;
            }

            public String getIsQuote ()
            {
                return IsQuote;
            }

            public void setIsQuote (String IsQuote)
            {
                this.IsQuote = IsQuote;
            }

            public String getAuthor ()
            {
                return Author;
            }

            public void setAuthor (String Author)
            {
                this.Author = Author;
            }

            public String getImageUrl ()
            {
                return ImageUrl;
            }

            public void setImageUrl (String ImageUrl)
            {
                this.ImageUrl = ImageUrl;
            }

            public ArrayList<String> getAvailableCultures ()
            {
                return AvailableCultures;
            }

            public void setAvailableCultures (ArrayList<String> AvailableCultures)
            {
                this.AvailableCultures = AvailableCultures;
            }

            public String getImpersonal ()
            {
                return Impersonal;
            }

            public void setImpersonal (String Impersonal)
            {
                this.Impersonal = Impersonal;
            }

            public String getIntentionId ()
            {
                return IntentionId;
            }

            public void setIntentionId (String IntentionId)
            {
                this.IntentionId = IntentionId;
            }

            public String getSender ()
            {
                return Sender;
            }

            public void setSender (String Sender)
            {
                this.Sender = Sender;
            }

            public String getCreated ()
            {
                return Created;
            }

            public void setCreated (String Created)
            {
                this.Created = Created;
            }

            public String getTarget ()
            {
                return Target;
            }

            public void setTarget (String Target)
            {
                this.Target = Target;
            }

            public String getIntentionSlug ()
            {
                return IntentionSlug;
            }

            public void setIntentionSlug (String IntentionSlug)
            {
                this.IntentionSlug = IntentionSlug;
            }

            public ArrayList<String> getTagIds ()
            {
                return TagIds;
            }

            public void setTagIds (ArrayList<String> TagIds)
            {
                this.TagIds = TagIds;
            }

            public String getContent ()
            {
                return Content;
            }

            public void setContent (String Content)
            {
                this.Content = Content;
            }

            public String getIntentionPrototypeSlug ()
            {
                return IntentionPrototypeSlug;
            }

            public void setIntentionPrototypeSlug (String IntentionPrototypeSlug)
            {
                this.IntentionPrototypeSlug = IntentionPrototypeSlug;
            }

            public String getIntentionLabel ()
            {
                return IntentionLabel;
            }

            public void setIntentionLabel (String IntentionLabel)
            {
                this.IntentionLabel = IntentionLabel;
            }

            public String getSortBy ()
            {
                return SortBy;
            }

            public void setSortBy (String SortBy)
            {
                this.SortBy = SortBy;
            }

            public String getStatus ()
            {
                return Status;
            }

            public void setStatus (String Status)
            {
                this.Status = Status;
            }

            public String getPoliteForm ()
            {
                return PoliteForm;
            }

            public void setPoliteForm (String PoliteForm)
            {
                this.PoliteForm = PoliteForm;
            }

            public String getPrototypeId ()
            {
                return PrototypeId;
            }

            public void setPrototypeId (String PrototypeId)
            {
                this.PrototypeId = PrototypeId;
            }

            public String getProximity ()
            {
                return Proximity;
            }

            public void setProximity (String Proximity)
            {
                this.Proximity = Proximity;
            }

            public ArrayList<String> getOtherRealizationIds ()
            {
                return OtherRealizationIds;
            }

            public void setOtherRealizationIds (ArrayList<String> OtherRealizationIds)
            {
                this.OtherRealizationIds = OtherRealizationIds;
            }

            public String getTextId ()
            {
                return TextId;
            }

            public void setTextId (String TextId)
            {
                this.TextId = TextId;
            }

            public String getAbstract ()
            {
                return Abstract;
            }

            public void setAbstract (String Abstract)
            {
                this.Abstract = Abstract;
            }

            @Override
            public String toString()
            {
                // Field order here differs from declaration order: TextId and Abstract, declared
                // near the top, are printed last.
                return "ClassPojo [Updated = "+Updated+", Culture = "+Culture+", SuggestedImages = "+SuggestedImages+", ReferenceUrl = "+ReferenceUrl+", IsQuote = "+IsQuote+", Author = "+Author+", ImageUrl = "+ImageUrl+", AvailableCultures = "+AvailableCultures+", Impersonal = "+Impersonal+", IntentionId = "+IntentionId+", Sender = "+Sender+", Created = "+Created+", Target = "+Target+", IntentionSlug = "+IntentionSlug+", TagIds = "+TagIds+", Content = "+Content+", IntentionPrototypeSlug = "+IntentionPrototypeSlug+", IntentionLabel = "+IntentionLabel+", SortBy = "+SortBy+", Status = "+Status+", PoliteForm = "+PoliteForm+", PrototypeId = "+PrototypeId+", Proximity = "+Proximity+", OtherRealizationIds = "+OtherRealizationIds+", TextId = "+TextId+", Abstract = "+Abstract+"]";
            }
        }
    }
}
